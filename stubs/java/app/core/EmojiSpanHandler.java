// Stand-in for emoji2-views-helper's EmojiTextWatcher.InitCallbackImpl: once EmojiCompat has loaded, the whole text is reprocessed.
package app.core;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiSpanHandler extends EmojiCompat.InitCallback {
    // Held weakly so that a pending EmojiCompat load does not keep the view alive.
    private final WeakReference<EditText> viewRef;

    public EmojiSpanHandler(EditText view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onInitialized() {
        EmojiTextWatcher.refreshEmojiSpans(viewRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
}
