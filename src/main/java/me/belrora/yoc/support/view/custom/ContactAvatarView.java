/*
 * An ImageView subclass with only the constructor used for XML inflation; it adds no behavior.
 */
package me.belrora.yoc.support.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ContactAvatarView extends ImageView {
    public ContactAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
