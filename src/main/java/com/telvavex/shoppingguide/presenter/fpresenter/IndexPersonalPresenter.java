/*
 * Runs the personal tab: loading shows the installed version name, the cache directory's size and
 * the logo, then reads index/config to show an update hint when the server's version code is
 * higher than the installed one. Share, check-update and the page entries each fetch index/config
 * again through loadConfig and act only in its success callback, so a failed or non-zero-status
 * answer leaves them doing nothing. Clearing the cache deletes the cache directory's contents and
 * measures it again.
 */
package com.telvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.model.IndexConfigBean;
import com.telvavex.shoppingguide.model.response.ResponseIndexConfig;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.presenter.fpresenter.contract.IIndexPersonalPresenter;
import com.telvavex.shoppingguide.ui.fragment.view.IIndexPersonalView;
import com.telvavex.shoppingguide.util.web.UrlOpener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人中心: 版本, 缓存, 分享, 检查更新和各页入口; 版本, 分享和各页地址来自 index/config
 */
public class IndexPersonalPresenter implements IIndexPersonalPresenter {
    private final IIndexPersonalView view;
    /**
     * Holds every index/config request; clear() in cancelRequests unsubscribes the pending ones
     * but leaves the composite usable for later requests, which unsubscribe() would not.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    public IndexPersonalPresenter(IIndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        view.getVersionNameView().setText(getPackageInfo().versionName);
        showCacheSize();
        Glide.with(activity).load(R.drawable.icon_logo).into(view.getTopLogoView());
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // Strictly greater: a server code of 12 against an installed 11 shows both the
                // hint and the badge, while 11 against 11 hides them; the hint text is set either
                // way.
                boolean newer = config.getVersion_code() > getPackageInfo().versionCode;
                view.getVersionNameRemindView().setText("可更新至 " + config.getVersion_name());
                view.getVersionNameRemindView().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getVersionNameNotificationView().setVisibility(newer ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void openPage(final int code) {
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // The pages map is keyed by the code as text, so code 3 looks up "3"; a code that
                // is not in the map passes a null address on to UrlOpener.
                if (config.getPages() != null) {
                    UrlOpener.open(view.getHostActivity(), config.getPages().get(String.valueOf(code)), code);
                }
            }
        });
    }

    @Override
    public void openOrderPage(int code) {
        openPage(code);
    }

    @Override
    public void clearCache() {
        // Deleting before measuring means the size shown afterwards counts only what delete left
        // behind.
        delete(view.getHostActivity().getCacheDir(), false);
        showCacheSize();
        Toast.makeText(view.getHostActivity(), "缓存已清除", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, config.getShare_text() + " " + config.getShare_url());
                view.getHostActivity().startActivity(Intent.createChooser(intent, "分享给好友"));
            }
        });
    }

    @Override
    public void checkUpdate() {
        loadConfig(new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // Uses the same strict comparison as loadData: only a higher server version code
                // opens the download address, and anything else shows the already-current toast.
                if (config.getVersion_code() > getPackageInfo().versionCode) {
                    UrlOpener.open(view.getHostActivity(), config.getDownload_url(), 0);
                } else {
                    Toast.makeText(view.getHostActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private PackageInfo getPackageInfo() {
        Activity activity = view.getHostActivity();
        try {
            // The app's own package is always installed, so this exception is not expected; it is
            // rethrown unchecked so callers can read the result's fields directly.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showCacheSize() {
        Activity activity = view.getHostActivity();
        // Calls delete in measure-only mode, which removes nothing, and formats the byte total
        // with the platform's size formatter.
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity, delete(activity.getCacheDir(), true)));
    }

    /**
     * 统计目录下文件的大小; measureOnly 为 false 时同时删除它们 (目录本身保留)
     */
    private static long delete(File dir, boolean measureOnly) {
        long size = 0;
        // listFiles returns null when dir is not a readable directory, and that counts as size
        // zero.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A subdirectory counts as the total of its contents, found by recursion: with
                // a.txt at 100 bytes and a folder holding 50 bytes, the result is 150. The
                // recursion runs before the delete below, so a subdirectory is already empty when
                // its own delete runs, since File.delete fails on a non-empty directory.
                size += file.isDirectory() ? delete(file, measureOnly) : file.length();
                if (!measureOnly) {
                    file.delete();
                }
            }
        }
        return size;
    }

    /**
     * 取 index/config, 成功时交给 onConfig
     */
    private void loadConfig(final Action1<IndexConfigBean> onConfig) {
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("index/config"));

        requests.add(RushApi.create(RushApi.BASE_URL).getIndexConfig(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseIndexConfig>() {
                            @Override
                            public void call(ResponseIndexConfig response) {
                                // Only a non-null answer with status 0 and data reaches onConfig;
                                // any other answer, and any error below, ends with at most a
                                // printed trace.
                                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                                    onConfig.call(response.getData());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                error.printStackTrace();
                            }
                        }
                ));
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }
}
