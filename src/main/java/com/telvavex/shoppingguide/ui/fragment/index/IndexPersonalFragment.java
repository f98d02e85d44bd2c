/*
 * Runs the personal-center tab. It inflates its layout, binds views and wires click listeners,
 * then forwards every user action and data load to an IndexPersonalPresenter built with this
 * fragment as its view. The presenter can reach the bound widgets through the getter methods of
 * IIndexPersonalView. Loading goes through lazyLoad, which acts only once both the base class's
 * isPrepared flag and isViewBound are true. When the view is destroyed, pending presenter requests
 * are cancelled before the bound fields are cleared.
 */
package com.telvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.presenter.fpresenter.IndexPersonalPresenter;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.IIndexPersonalPresenter;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.fragment.view.IIndexPersonalView;

/**
 * 描述：个人中心
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IIndexPersonalView {

    @Bind(R.id.linear_to_myorder)
    LinearLayout     linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout     linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout     linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout     linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout     linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout     linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout     linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout     linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout     linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout     linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout     linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView        imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView         tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView         tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView         tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView         tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout     linearVersionName;

    /**
     * Created in initPresenter. lazyLoad, onClick and onDestroyView all dereference it, so
     * initPresenter must run before any of them.
     */
    private IIndexPersonalPresenter presenter;

    /**
     * Yields false only for KEYCODE_BACK; for example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // 非返回键时返回 true
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * The tag is stored under the key "tag" in a new Bundle that is passed to setArguments.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // 创建fragment时将参数放入Bundle携带
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared comes from BaseFragment. If either flag is still false the call does nothing,
        // and bindListeners calls it again after setting isViewBound.
        if (isPrepared && isViewBound) {
            this.presenter.loadData();
        }
    }

    @Override
    protected void bindListeners() {
        // Only these eleven rows get this fragment as their listener. The top logo, the text views
        // and linearVersionName are never registered here.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag is set after all listeners are attached, so any load started by the following
        // lazyLoad begins with a fully wired view.
        isViewBound = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        this.presenter = new IndexPersonalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by super.onCreateView, so the fields exist only after
        // this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These getters give the presenter the bound views. After unbind in onDestroyView they return
     * null.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is only stored in rootView for the base
        // class and is not added to container here. The fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first, then the presenter is told to cancel while the bound
        // fields still hold views. Only after that does unbind null them.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through the switch and do nothing. The linear_personal_* rows go
        // to openPage or to a direct presenter action, while the four linear_to_* rows go to
        // openOrderPage. The numeric codes are passed as they stand and take their meaning in the
        // presenter; for example, tapping linear_to_mycar calls openOrderPage(30001).
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
        }
    }
}
