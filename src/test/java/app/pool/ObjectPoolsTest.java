/*
 * Checks the shared object pools. A simple pool of capacity one gives back a released item, builds
 * a new one once it is empty, and marks each item through setRecycled on acquire and on release. A
 * list pool empties a list when it is released and hands the same instance back on the next
 * acquire.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolsTest {

    /**
     * Records every setRecycled call in order, so a test can assert on the whole sequence.
     */
    static class Item implements ObjectPools.Poolable {
        final List<Boolean> states = new ArrayList<>();
        final StateVerifier state = new StateVerifier() {
            @Override
            public void setRecycled(boolean isRecycled) {
                states.add(isRecycled);
            }
        };

        @Override
        public StateVerifier getPoolState() {
            return state;
        }
    }

    @Test
    public void poolableItemsAreReusedAndMarkedOnReleaseAndAcquire() {
        // The pool holds one item, and Item::new builds an item whenever the pool is empty.
        Pools.Pool<Item> pool = ObjectPools.createSimplePool(1, Item::new);
        Item first = pool.acquire();
        assertEquals(List.of(false), first.states);

        assertTrue(pool.release(first));
        assertSame(first, pool.acquire());
        // The sequence reads false from the first acquire, true from the release and false again
        // from the second acquire.
        assertEquals(List.of(false, true, false), first.states);
        // The pool is empty again after the reacquire, so the factory runs.
        assertNotSame("an empty pool creates a new item", first, pool.acquire());
    }

    @Test
    public void listsAreClearedOnRelease() {
        Pools.Pool<List<String>> pool = ObjectPools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);

        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
