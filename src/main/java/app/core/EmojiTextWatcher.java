/*
 * Runs text typed into an EditText through EmojiCompat so emoji spans are added as the user types.
 * Once EmojiCompat has loaded, onTextChanged processes only the changed range; while loading is
 * pending or not yet started, it registers an EmojiSpanHandler as an init callback. The static
 * refreshEmojiSpans reprocesses the whole text after loading succeeds.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
   public final EditText editText;
   /**
    * While false, onTextChanged does nothing.
    */
   public boolean enabled;
   /**
    * Created lazily on first need and reused for later registrations.
    */
   public EmojiSpanHandler spanHandler;

   public EmojiTextWatcher(EditText editText) {
      this.editText = editText;
      this.enabled = true;
   }

   // Once emoji loading has succeeded, reprocesses the whole text and restores the selection.
   public static void refreshEmojiSpans(EditText editText, int loadState) {
      // State 1 is EmojiCompat's succeeded state, and views that are not attached to a window are
      // skipped.
      if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
         Editable editable = editText.getEditableText();
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         EmojiCompat emojiCompat = EmojiCompat.get();
         int length;
         if (editable == null) {
            length = 0;
         } else {
            length = editable.length();
         }

         emojiCompat.process(editable, 0, length);
         // Puts the selection back as it was; a missing side (-1) is dropped, so a lone valid
         // start or end becomes a caret.
         if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
         } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
         } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
         }
      }

   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      EditText editText = this.editText;
      // Only edits that insert at least as many characters as they remove are processed, and only
      // when the text is Spannable.
      if (!editText.isInEditMode() && this.enabled && EmojiCompat.isConfigured() && before <= count && text instanceof Spannable) {
         int loadState = EmojiCompat.get().getLoadState();
         // States 0 (loading) and 3 (not yet loading) fall through to register the handler, while
         // 2 (failed) returns.
         if (loadState != 0) {
            if (loadState != 1) {
               if (loadState != 3) {
                  return;
               }
            } else {
               Spannable spannable = (Spannable)text;
               // Processes just the inserted range, from start to start plus count.
               EmojiCompat.get().process(spannable, start, count + start);
               return;
            }
         }

         EmojiCompat emojiCompat = EmojiCompat.get();
         if (this.spanHandler == null) {
            this.spanHandler = new EmojiSpanHandler(editText);
         }

         emojiCompat.registerInitCallback(this.spanHandler);
      }

   }
}
