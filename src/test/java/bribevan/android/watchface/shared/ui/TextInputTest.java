package bribevan.android.watchface.shared.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void textWatcherReportsOnlyTheLastEditOnceTypingPauses() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        EditText edit = new EditText(mApp);
        edit.addTextChangedListener(new CustomTextWatcher(500) {
            @Override
            public void textStartChanged(String value) {
                events.add("start " + value);
            }

            @Override
            public void textWasChanged(String value) {
                events.add("done " + value);
                if (!value.isEmpty()) done.countDown();
            }
        });
        edit.setText("");
        edit.setText("Br");
        edit.setText("Brno");
        done.await(5, TimeUnit.SECONDS);
        // An emptied field reports at once.
        assertEquals(Arrays.asList("start ", "done ", "start Br", "start Brno", "done Brno"), events);
    }

    @Test
    public void autoCompleteFiltersOnlyAfterTheDelay() throws Exception {
        DelayAutoCompleteTextView view = new DelayAutoCompleteTextView(mApp, null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mApp, android.R.layout.simple_list_item_1,
                Arrays.asList("Brno", "Bratislava", "Praha"));
        view.setAdapter(adapter);
        ProgressBar loading = new ProgressBar(mApp);
        loading.setVisibility(View.GONE);
        view.setLoadingIndicator(loading);
        view.setAutoCompleteDelay(500);

        view.performFiltering("Br", 0);
        view.performFiltering("Bra", 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, adapter.getCount()); // filtered only now, on another thread
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(1, adapter.getCount());
        assertEquals("Bratislava", adapter.getItem(0));
    }
}
