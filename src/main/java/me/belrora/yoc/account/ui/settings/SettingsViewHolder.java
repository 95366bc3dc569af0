package me.belrora.yoc.account.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.belrora.yoc.R;
import me.belrora.yoc.support.view.ViewBinder;
import me.belrora.yoc.support.view.custom.ContactAvatarView;

@kotlin.Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0019\u0010\u0005\u001a\u0004\u0018\u00010\u00068F\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0019\u0010\u000b\u001a\u0004\u0018\u00010\f8F\u00a2\u0006\f\n\u0004\b\u000f\u0010\n\u001a\u0004\b\r\u0010\u000eR\u0019\u0010\u0010\u001a\u0004\u0018\u00010\u00118F\u00a2\u0006\f\n\u0004\b\u0014\u0010\n\u001a\u0004\b\u0012\u0010\u0013R\u0019\u0010\u0015\u001a\u0004\u0018\u00010\f8F\u00a2\u0006\f\n\u0004\b\u0017\u0010\n\u001a\u0004\b\u0016\u0010\u000eR\u0019\u0010\u0018\u001a\u0004\u0018\u00010\u00118F\u00a2\u0006\f\n\u0004\b\u001a\u0010\n\u001a\u0004\b\u0019\u0010\u0013R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001c\u00a8\u0006\u001d", d2 = {"Lme/belrora/yoc/account/ui/viewmodel/SettingsViewHolder;", "Landroid/support/v7/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "avatarView", "Lme/belrora/yoc/support/view/custom/ContactAvatarView;", "getAvatarView", "()Lme/belrora/yoc/support/view/custom/ContactAvatarView;", "avatarView$delegate", "Lkotlin/properties/ReadOnlyProperty;", "cloudLogo", "Landroid/widget/ImageView;", "getCloudLogo", "()Landroid/widget/ImageView;", "cloudLogo$delegate", "labelView", "Landroid/widget/TextView;", "getLabelView", "()Landroid/widget/TextView;", "labelView$delegate", "redDot", "getRedDot", "redDot$delegate", "textView", "getTextView", "textView$delegate", "getView", "()Landroid/view/View;", "app_prodEncryptedRelease"})
public final class SettingsViewHolder
extends android.support.v7.widget.RecyclerView.ViewHolder
{
    @NotNull
    private final View   rootView;
    @Nullable
    private final ReadOnlyProperty avatarView$delegate;
    @Nullable
    private final ReadOnlyProperty cloudLogo$delegate;
    @Nullable
    private final ReadOnlyProperty redDot$delegate;
    @Nullable
    private final ReadOnlyProperty textView$delegate;
    @Nullable
    private final ReadOnlyProperty labelView$delegate;
    private static final KProperty[] $$delegatedProperties;

    @NotNull
    public final View getView()
    {
        return this.rootView;
    }

    @Nullable
    public final ContactAvatarView getAvatarView()
    {
        return (ContactAvatarView)this.avatarView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Nullable
    public final ImageView getCloudLogo()
    {
        return (ImageView)this.cloudLogo$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Nullable
    public final ImageView getRedDot()
    {
        return (ImageView)this.redDot$delegate.getValue(this, $$delegatedProperties[2]);
    }

    @Nullable
    public final TextView getTextView()
    {
        return (TextView)this.textView$delegate.getValue(this, $$delegatedProperties[3]);
    }

    @Nullable
    public final TextView getLabelView()
    {
        return (TextView)this.labelView$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public SettingsViewHolder(@NotNull View view)
    {
        super(view);
        this.rootView = view;
        this.avatarView$delegate = ViewBinder.bindOptionalView(this, R.id.avatarView);
        this.cloudLogo$delegate = ViewBinder.bindOptionalView(this, R.id.cloud_logo);
        this.redDot$delegate = ViewBinder.bindOptionalView(this, R.id.redDot);
        this.textView$delegate = ViewBinder.bindOptionalView(this, R.id.text);
        this.labelView$delegate = ViewBinder.bindOptionalView(this, R.id.label);
    }

    static {
        $$delegatedProperties = new KProperty[] {
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewHolder.class), "avatarView",
                        "getAvatarView()Lme/belrora/yoc/support/view/custom/ContactAvatarView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewHolder.class), "cloudLogo", "getCloudLogo()Landroid/widget/ImageView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewHolder.class), "redDot", "getRedDot()Landroid/widget/ImageView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewHolder.class), "textView", "getTextView()Landroid/widget/TextView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsViewHolder.class), "labelView", "getLabelView()Landroid/widget/TextView;"))
        };
    }
}
