package me.belrora.yoc.support.view;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

@Metadata(k = 2, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = {"\0 \n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\u001a\u0010\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u0003\u001a\n\u0010\u0004\u001a\u00020\u0005*\u00020\u0003\u001a\n\u0010\u0006\u001a\u00020\u0005*\u00020\u0003\u001a\u0012\u0010\u0007\u001a\u00020\u0005*\u00020\u00032\u0006\u0010\b\u001a\u00020\t\u001a\n\u0010\n\u001a\u00020\u0005*\u00020\u0003\u00a8\u0006\u000b"}, d2 = {"clickOb", "Lrx/Observable;", "Ljava/lang/Void;", "Landroid/view/View;", "gone", "", "invisible", "show", "shouldShow", "", "visible", "app_prodEncryptedRelease"})
public final class ViewUtilsKt {
    public static final void gone(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.GONE);
    }

    public static final void visible(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.VISIBLE);
    }

    public static final void invisible(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(View.INVISIBLE);
    }

    public static final void show(@NotNull View view, boolean shouldShow) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (shouldShow) {
            visible(view);
        } else {
            gone(view);
        }
    }

    @NotNull
    public static final Observable<Void> clickOb(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.clicks(view);
    }
}
