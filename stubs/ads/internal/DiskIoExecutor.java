package ads.internal;

/** Stand-in for the architecture library's disk-IO Executor (only built here, never called). */
public class DiskIoExecutor {
}
