package ads.internal;

/** Stand-in for the architecture library's main-thread Executor (only built here, never called). */
public class MainThreadExecutor {
}
