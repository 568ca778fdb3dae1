package app.pool;

/**
 * The pool state of a Poolable: whether it now lies released in a pool.
 */
public class StateVerifier {
    private volatile boolean isReleased;

    public void setRecycled(boolean isRecycled) {
        this.isReleased = isRecycled;
    }
}
