/*
 * Inflates the container box item binding and checks that the generated type is
 * ContainerItemBinding2. It then binds a box model and a click handler and verifies three things:
 * the title text, the image request handed to the Universal Image Loader, and that a click on the
 * card passes the same model back to the handler.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.BaseContainersBoxModel;

@RunWith(RobolectricTestRunner.class)
public class ContainerItemBindingTest {

    @Test
    public void containerBoxShowsTitleAndImageAndPassesClicks() {
        TextContainerBoxItemBinding binding = TextContainerBoxItemBinding.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()), null, false);
        assertTrue(binding instanceof ContainerItemBinding2);
        BaseContainersBoxModel box = new BaseContainersBoxModel();
        box.title = "Morning news";
        box.setImage("http://media.example/box.jpg");
        List<BaseContainersBoxModel> clicked = new ArrayList<>();
        binding.setBoxModel(box);
        binding.setBoxHandler(clicked::add);
        binding.executePendingBindings();

        assertEquals("Morning news", binding.countText.getText().toString());
        // Checks startsWith rather than equality, so the loader's key for the view may carry more
        // after the URL.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(binding.boxImage).startsWith("http://media.example/box.jpg"));
        binding.boxCard.performClick();
        assertEquals(1, clicked.size());
        // assertSame requires the handler to receive the bound instance itself, not an equal copy.
        assertSame(box, clicked.get(0));
    }
}
