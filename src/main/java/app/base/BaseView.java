package app.base;

/**
 * What every presenter may call on its view. Implementers take the presenter as an Object and
 * cast it to their own presenter type.
 */
public interface BaseView<T> {
    void setPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
