/*
 * Lets callers show, size, position, fill and dismiss a popup list without depending on how the
 * popup is built.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
	boolean isShowing();

	void dismiss();

	Drawable getBackground();

	void setBackground(Drawable d);

	void setWidth(int width);

	void setHeight(int height);

	void setAdapter(ListAdapter adapter);

	void setPromptText(CharSequence hintText);

	void setDropDownBounds(int pickerWidth, int i);

	void setVerticalOffset(int offset);

	int getWidth();

	int getHorizontalOffset();

	CharSequence getPromptText();
}
