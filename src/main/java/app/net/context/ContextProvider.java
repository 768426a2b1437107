/*
 * An empty marker type; NetworkInterceptor casts it to AppContextProvider to reach a Context.
 */
package app.net.context;

public interface ContextProvider {
}
