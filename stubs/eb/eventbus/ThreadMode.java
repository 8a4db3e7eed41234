package eb.eventbus;

/**
 * Stand-in for the event bus library the mall's SDK was built on (eb.eventbus, not served): the
 * thread a subscriber method runs on.
 */
public enum ThreadMode {
    PostThread, MainThread, Async
}
