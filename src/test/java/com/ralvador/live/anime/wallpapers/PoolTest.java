/*
 * Checks how a thread-safe FactoryPools pool with capacity 1 builds, reuses and refuses objects.
 * The isReleased flag of each object's state verifier shows when the pool marks an object as
 * returned.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

@RunWith(RobolectricTestRunner.class)
public class PoolTest {

    /**
     * A minimal poolable type whose verifier the pool sets on release and clears on acquire.
     */
    static final class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void buildsOnEmptyAndMarksWhatItHoldsAsReleased() {
        // Counts factory calls; it is held in an array so the lambda can change it.
        int[] built = {0};
        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(1, () -> {
            built[0]++;
            return new Pooled();
        });
        Pooled first = pool.acquire();
        assertEquals(1, built[0]);
        assertFalse(first.verifier.isReleased);

        // Release stores the object and marks it released. The next acquire returns the same
        // object, clears the flag and builds nothing new.
        assertTrue(pool.release(first));
        assertTrue(first.verifier.isReleased);
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.isReleased);
        assertEquals(1, built[0]);

        // With the pool empty again, acquire builds a second object.
        Pooled second = pool.acquire();
        assertNotSame(first, second);
        assertEquals(2, built[0]);
        assertTrue(pool.release(first));
        // Capacity is 1, so once first is back in the pool, second is refused and release returns
        // false.
        assertFalse(pool.release(second));
    }
}
