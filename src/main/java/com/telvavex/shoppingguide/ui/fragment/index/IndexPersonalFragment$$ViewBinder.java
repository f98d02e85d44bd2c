/*
 * Copies views out of an inflated layout into the package-visible fields of an
 * IndexPersonalFragment, and later clears them again. bind runs one lookup-then-cast pair per
 * field, seventeen in all, and unbind sets the same seventeen fields back to null.
 * ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind in its
 * onDestroyView reaches unbind. The fields therefore hold views only between those two calls.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;

/**
 * The generic bound T lets the same binder fill the fields of IndexPersonalFragment or of any
 * subclass. The fields are package-private, so this class must sit in the same package to assign
 * them directly.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed over by the fragment. Each quoted string describes the field in
   * the exception thrown when a view is absent or has the wrong type, so binding stops at the
   * first failure and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For example, if the layout has no view with id linear_to_myorder, findRequiredView throws
    // and names field 'linearToMyorder'. If the view exists but is not a LinearLayout, the
    // castView on the next line fails instead.
    view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
    target.linearToMyorder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
    view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
    target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
    view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
    target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
    view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
    view = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    target.linearPersonalUpdate = finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    // castView infers its return type from the field it is assigned to. This lookup therefore
    // yields an ImageView and the four after it yield TextViews, with no explicit casts.
    view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    target.tvPersonalVersionNameRemind = finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    target.tvPersonalVersionName = finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    target.tvPersonalVersionNameNotification = finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    view = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
    target.linearVersionName = finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
  }

  /**
   * Drops the fragment's references to the destroyed view tree so those views can be collected.
   * Any code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.linearToMyorder = null;
    target.linearToMycar = null;
    target.linearToLogistics = null;
    target.linearToAfterSale = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linearPersonalAboutUs = null;
    target.linearPersonalClearCache = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdate = null;
    target.imagePersonalTopLogo = null;
    target.tvPersonalCacheSize = null;
    target.tvPersonalVersionNameRemind = null;
    target.tvPersonalVersionName = null;
    target.tvPersonalVersionNameNotification = null;
    // Every field assigned in bind has a matching line here, including linearVersionName, which
    // the fragment never gives a click listener.
    target.linearVersionName = null;
  }
}
