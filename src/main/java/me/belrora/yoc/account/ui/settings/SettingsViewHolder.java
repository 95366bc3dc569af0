package me.belrora.yoc.account.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.g.b.ax;
import c.g.b.bb;

import me.belrora.yoc.R;
import me.belrora.yoc.support.view.ViewBinder;
import me.belrora.yoc.support.view.custom.ContactAvatarView;

@c.q(a = 1, b = {1, 1, 1}, c = {1, 0, 0}, d = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0019\u0010\u0005\u001a\u0004\u0018\u00010\u00068F\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0019\u0010\u000b\u001a\u0004\u0018\u00010\f8F\u00a2\u0006\f\n\u0004\b\u000f\u0010\n\u001a\u0004\b\r\u0010\u000eR\u0019\u0010\u0010\u001a\u0004\u0018\u00010\u00118F\u00a2\u0006\f\n\u0004\b\u0014\u0010\n\u001a\u0004\b\u0012\u0010\u0013R\u0019\u0010\u0015\u001a\u0004\u0018\u00010\f8F\u00a2\u0006\f\n\u0004\b\u0017\u0010\n\u001a\u0004\b\u0016\u0010\u000eR\u0019\u0010\u0018\u001a\u0004\u0018\u00010\u00118F\u00a2\u0006\f\n\u0004\b\u001a\u0010\n\u001a\u0004\b\u0019\u0010\u0013R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001c\u00a8\u0006\u001d", e = {"Lme/belrora/yoc/account/ui/viewmodel/SettingsViewHolder;", "Landroid/support/v7/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "avatarView", "Lme/belrora/yoc/support/view/custom/ContactAvatarView;", "getAvatarView", "()Lme/belrora/yoc/support/view/custom/ContactAvatarView;", "avatarView$delegate", "Lkotlin/properties/ReadOnlyProperty;", "cloudLogo", "Landroid/widget/ImageView;", "getCloudLogo", "()Landroid/widget/ImageView;", "cloudLogo$delegate", "labelView", "Landroid/widget/TextView;", "getLabelView", "()Landroid/widget/TextView;", "labelView$delegate", "redDot", "getRedDot", "redDot$delegate", "textView", "getTextView", "textView$delegate", "getView", "()Landroid/view/View;", "app_prodEncryptedRelease"})
public final class SettingsViewHolder
extends android.support.v7.widget.RecyclerView.ViewHolder
{
    @org.a.a.b_2
    private final View   rootView;
    @org.a.a.c_2
    private final c.h.d avatarView$delegate;
    @org.a.a.c_2
    private final c.h.d cloudLogo$delegate;
    @org.a.a.c_2
    private final c.h.d redDot$delegate;
    @org.a.a.c_2
    private final c.h.d textView$delegate;
    @org.a.a.c_2
    private final c.h.d labelView$delegate;
    private static final c.j.m[] $$delegatedProperties;

    @org.a.a.b_2
    public final View getView()
    {
        return this.rootView;
    }

    @org.a.a.c_2
    public final ContactAvatarView getAvatarView()
    {
        return (ContactAvatarView)this.avatarView$delegate.a(this, $$delegatedProperties[0]);
    }

    @org.a.a.c_2
    public final ImageView getCloudLogo()
    {
        return (ImageView)this.cloudLogo$delegate.a(this, $$delegatedProperties[1]);
    }

    @org.a.a.c_2
    public final ImageView getRedDot()
    {
        return (ImageView)this.redDot$delegate.a(this, $$delegatedProperties[2]);
    }

    @org.a.a.c_2
    public final TextView getTextView()
    {
        return (TextView)this.textView$delegate.a(this, $$delegatedProperties[3]);
    }

    @org.a.a.c_2
    public final TextView getLabelView()
    {
        return (TextView)this.labelView$delegate.a(this, $$delegatedProperties[4]);
    }

    public SettingsViewHolder(@org.a.a.b_2 View view)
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
        $$delegatedProperties = new c.j.m[] {
                (c.j.m) bb.a(new ax(bb.b(SettingsViewHolder.class), "avatarView",
                        "getAvatarView()Lme/belrora/yoc/support/view/custom/ContactAvatarView;")),
                (c.j.m) bb.a(new ax(bb.b(SettingsViewHolder.class), "cloudLogo", "getCloudLogo()Landroid/widget/ImageView;")),
                (c.j.m) bb.a(new ax(bb.b(SettingsViewHolder.class), "redDot", "getRedDot()Landroid/widget/ImageView;")),
                (c.j.m) bb.a(new ax(bb.b(SettingsViewHolder.class), "textView", "getTextView()Landroid/widget/TextView;")),
                (c.j.m) bb.a(new ax(bb.b(SettingsViewHolder.class), "labelView", "getLabelView()Landroid/widget/TextView;"))
        };
    }
}
