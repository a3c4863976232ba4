package mo.offers.lib.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mo.offers.lib.data.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nothingSavedGivesEmptyDefaults() {
        assertEquals(Collections.emptyList(), Storage.INSTANCE.getApps(context));
        assertEquals("", Storage.INSTANCE.getHosts(context));
        assertEquals(Collections.emptyList(), Storage.INSTANCE.getServers(context));
    }

    @Test
    public void savedValuesReadBackAndEachSaveReplacesTheLast() {
        assertTrue(Storage.INSTANCE.saveApps(context, Arrays.asList(new App(), new App())));
        assertTrue(Storage.INSTANCE.saveHost(context, "old.example"));
        assertTrue(Storage.INSTANCE.saveHost(context, "offers.example"));
        assertTrue(Storage.INSTANCE.saveServers(context, Arrays.asList("s1", "s2")));

        List<App> apps = Storage.INSTANCE.getApps(context);
        assertEquals(2, apps.size());
        assertTrue(apps.get(1) instanceof App);
        assertEquals("offers.example", Storage.INSTANCE.getHosts(context));
        assertEquals(Arrays.asList("s1", "s2"), Storage.INSTANCE.getServers(context));
    }
}
