/*
 * Checks that RemoteConfig gives the game a default start-present move when the fetch fails and
 * the server's value once a fetch succeeds, with a toast reporting each result.
 */
package shooter.bubble.match3;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fetchedValueOrDefaultReachesTheGame() throws Exception {
        // Without a server first: what a successful fetch activates stays active.
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        Launch.start();
        assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
        // With nothing fetched, the game gets 4.
        assertEquals(4, RemoteConfig._getStartPresentMove());

        File server = folder.newFile("remote_config.properties");
        // The start-present move is read from the testparam key, so the 7 written here must reach
        // the game.
        Files.write(server.toPath(), "testparam=7\n".getBytes());
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.getPath());
        try {
            Launch.start();
        } finally {
            System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY);
        }
        assertEquals("Fetch Succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(7, RemoteConfig._getStartPresentMove());
    }
}
