/*
 * Runs AdInfoProvider against a Robolectric application and asserts that the returned future has
 * already completed exceptionally, rather than still pending or succeeding.
 */
package ads.internal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdInfoProviderTest {

    @Test
    public void adIdInfoFailsWhenTheAdServiceIsMissing() {
        // This machine has no ad service, so the lookup ends at once, as a failure.
        assertTrue(new AdInfoProvider().getAdIdInfo(RuntimeEnvironment.getApplication()).isCompletedExceptionally());
    }
}
