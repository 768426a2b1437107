package app.base;

/**
 * Views call dispose when they go away, so that no request answers into a dead screen.
 */
public interface BasePresenter {
    void dispose();
}
