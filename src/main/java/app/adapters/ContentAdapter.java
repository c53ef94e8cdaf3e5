/*
 * One RecyclerView adapter serves three kinds of list, chosen once by the viewType fixed at
 * construction: 0 binds Flipbook items (cover image and name), 1 binds PrivacyMenuItem entries
 * (title and icon), and any other value binds photo URL strings into a pager page.
 * onCreateViewHolder and onBindViewHolder both branch on that same final field, so the holder each
 * bind branch casts to is the one the create branch built. The Object field has two uses. The
 * three-argument constructor stores a click callback there, which the holders receive. The
 * two-argument constructor stores a fallback URL there, which is bound when the photo list is
 * empty.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.Flipbook;

import java.util.List;

import application.App;
import app.databinding.BrandInfoBinding;
import ui.FlipbookBinding;
import items.ItemBinding;
import listeners.DeleteClickListener;
import caltanor.fgl.com.queiroz.R;
import androidx.viewbinding.ViewBindings;

public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Set by each constructor and never reassigned. onCreateViewHolder uses this value, not the
     * viewType parameter RecyclerView passes in.
     */
    public final int viewType;

    /**
     * Untyped list whose elements are cast on each bind: Flipbook for 0, PrivacyMenuItem for 1,
     * and String URLs otherwise.
     */
    public final List items;
    // Click listener for flipbooks and privacy items, fallback photo URL for brand photos
    public final Object defaultPhotoUrl;

    @Override
    public final int getItemCount() {
        int size;

        switch (viewType) {
            case 0: {
                size = items.size();
                break;
            }

            case 1: {
                size = items.size();
                break;
            }

            // Math.max keeps at least one page. An empty URL list yields 1, so onBindViewHolder
            // can show the fallback URL; three URLs yield 3. Cases 0 and 1 report the plain size,
            // so an empty list there shows no rows.
            default: {
                size = Math.max(items.size(), 1);
            }
        }

        return size;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder and element casts in every branch rely on both switches reading the same
        // final viewType.
        switch (viewType) {
            case 0: {
                final FlipbookViewHolder flipbookViewHolder = (FlipbookViewHolder) holder;
                final Flipbook flipbook = (Flipbook) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flipbook, "flipbook");

                // Glide loads through the application-wide context from App.contextProvider rather
                // than the row view's context.
                final Context context = App.contextProvider.getContext();

                com.bumptech.glide.Glide.with(context).load(flipbook.getFirstImage()).into((ImageView) flipbookViewHolder.binding.ivEncartePic);
                ((TextView) flipbookViewHolder.binding.tvEncarteNome).setText(flipbook.getName());
                ((ConstraintLayout) flipbookViewHolder.binding.itemLayout).setOnClickListener(new ItemClickListener(flipbookViewHolder, flipbook, 2));

                break;
            }

            case 1: {
                final PrivacyMenuViewHolder privacyMenuViewHolder = (PrivacyMenuViewHolder) holder;
                final PrivacyMenuItem privacyMenuItem = (PrivacyMenuItem) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyMenuItem, "privacyMenuItem");

                // Title and icon are each resolved against the card root's context. The card root
                // then gets a DeleteClickListener that carries the item.
                final ItemBinding binding = privacyMenuViewHolder.binding;
                final TextView titleTextView = (TextView) binding.titleTextView;
                final Context context = ((CardView) binding.root).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                titleTextView.setText(privacyMenuItem.getDisplayName(context));

                final ItemBinding iconBinding = privacyMenuViewHolder.binding;
                final ImageView iconImageView = (ImageView) iconBinding.iconImageView;
                final Context iconContext = ((CardView) iconBinding.root).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconContext, "viewBinding.root.context");
                iconImageView.setImageDrawable(privacyMenuItem.getImage(iconContext));

                ((CardView) privacyMenuViewHolder.binding.root).setOnClickListener(new DeleteClickListener(privacyMenuViewHolder, privacyMenuItem, 7));

                break;
            }

            default: {
                final LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
                // On an empty list the only position is 0, from getItemCount, and the fallback URL
                // is used; otherwise the URL at that position is used. The String cast needs the
                // two-argument constructor to have filled the field.
                final String photoUrl = items.isEmpty() ? (String) defaultPhotoUrl : (String) items.get(position);

                // A null URL, from a null fallback or a null element, fails this check before
                // Glide is called.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");

                final Context context = App.contextProvider.getContext();

                com.bumptech.glide.Glide.with(context).load(photoUrl).into((ImageView) linearViewHolder.binding.photoImageView);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder tmp;

        switch (this.viewType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "viewGroup");

                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flipbook_item, parent, false);

                // id is moved to each view just before its lookup, so the exception below names
                // the first child that is absent. For example, if ivEncartePic is found but
                // tvEncarteNome is not, id already holds tvEncarteNome and its resource name
                // appears in the message.
                int id = R.id.ivEncartePic;

                ImageView ivEncartePic = (ImageView) ViewBindings.findChildViewById(view, R.id.ivEncartePic);

                if (ivEncartePic != null) {
                    id = R.id.tvEncarteNome;

                    TextView tvEncarteNome = (TextView) ViewBindings.findChildViewById(view, R.id.tvEncarteNome);

                    if (tvEncarteNome != null) {
                        final FlipbookBinding binding = new FlipbookBinding((ConstraintLayout) view, (ConstraintLayout) view, ivEncartePic, tvEncarteNome);

                        // The Object field is cast to Function1 here, so this branch needs the
                        // listener stored by the three-argument constructor.
                        tmp = new FlipbookViewHolder(binding, (kotlin.jvm.functions.Function1) defaultPhotoUrl);

                        break;
                    }
                }

                // Reached only when a required child is missing; a successful lookup breaks out
                // before this point.
                final String missingId = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_menu_recycler_item, parent, false);

                int id = R.id.iconImageView;

                ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImageView);

                if (iconImageView != null) {
                    id = R.id.titleTextView;

                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);

                    if (titleTextView != null) {
                        final ItemBinding binding = new ItemBinding((CardView) view, iconImageView, titleTextView, 7);

                        tmp = new PrivacyMenuViewHolder(binding, (kotlin.jvm.functions.Function1) defaultPhotoUrl);

                        break;
                    }
                }

                final String missingId = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_info_view_pager_item, parent, false);

                int id = R.id.photoImageView;

                ImageView photoImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.photoImageView);

                if (photoImageView != null) {
                    // The pager page requires only photoImageView.
                    final BrandInfoBinding binding = new BrandInfoBinding((LinearLayout) view, photoImageView, 11);

                    tmp = new LinearViewHolder(binding);

                    break;
                }

                final String missingId = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }

        return tmp;
    }

    /**
     * The switch changes only the name that the null check reports for items; both branches store
     * the list and the listener unchanged.
     */
    public ContentAdapter(final List items, final kotlin.jvm.functions.Function1 listener, final int viewType) {
        this.viewType = viewType;

        switch (viewType) {
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "mainMenuItems");

                this.items = items;
                this.defaultPhotoUrl = listener;

                break;
            }

            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "mFlipbooks");

                this.items = items;
                this.defaultPhotoUrl = listener;
            }
        }
    }

    /**
     * Fixes viewType at 2, the photo pager case. Neither argument is checked here; the fallback
     * URL is checked only when it is bound.
     */
    public ContentAdapter(final List items, final String defaultPhotoUrl) {
        this.viewType = 2;

        this.items = items;
        this.defaultPhotoUrl = defaultPhotoUrl;
    }
}
