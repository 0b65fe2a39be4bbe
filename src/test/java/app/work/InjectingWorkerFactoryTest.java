package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InjectingWorkerFactoryTest {

    @Test
    public void buildsOnlyTheWorkersItHasAFactoryFor() {
        List<Context> asked = new ArrayList<>();
        Provider<AssistedWorkerFactory> provider = () -> (context, params) -> {
            asked.add(context);
            return null;
        };
        InjectingWorkerFactory factory =
                new InjectingWorkerFactory(Collections.singletonMap("a.KnownWorker", provider));
        Context context = ApplicationProvider.getApplicationContext();

        assertNull(factory.createWorker(context, "a.OtherWorker", null));
        assertEquals(0, asked.size());
        factory.createWorker(context, "a.KnownWorker", null);
        assertEquals(Collections.singletonList(context), asked);
    }
}
