/*
 * Shows one page of rush goods: it fetches the list from the server, tags each time round, starts
 * a countdown per row and opens an item's link when it is tapped. initViews sets up the recycler,
 * adapter and scroll listener, then calls loadRushList, and swipe-to-refresh calls it again. Each
 * successful answer goes through showGoods, which rebuilds goodsList, hands it to the adapter and
 * starts one timer per row; loadRushList cancels the previous list's timers first. Pending
 * requests are kept in requests and timers in countDownTimers, so onDestroyView can stop both.
 */
package com.telvavex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.adapter.RecEveryRushListAdapterTest;
import com.telvavex.shoppingguide.net.RequestSigner;
import com.telvavex.shoppingguide.net.RushApi;
import com.telvavex.shoppingguide.model.DdqBannerBean;
import com.telvavex.shoppingguide.model.EveryRushGoodsBean;
import com.telvavex.shoppingguide.model.response.ResponseEveryRush;
import com.telvavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.telvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvavex.shoppingguide.util.RushCountDownTimer;
import com.telvavex.shoppingguide.util.SpaceItemDecoration;
import com.telvavex.shoppingguide.util.common.LogUtil;
import com.telvavex.shoppingguide.util.web.UrlOpener;
import com.telvavex.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即将开抢列表
 */

public class EveryRushReadyListFragmentTest extends BaseFragment implements OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;
    /**
     * Kept so the scroll listener can read the first visible position.
     */
    private LinearLayoutManager layoutManager;
    private RecEveryRushListAdapterTest adapter;
    /**
     * Sent as the rob request parameter. It is set from the typeString argument in
     * createContentView and stays empty when that argument is empty or null.
     */
    private String typeString = "";
    private String bannerUrl = "";
    /**
     * Rows of the last successful list answer, which showGoods prepares for display.
     */
    private List<EveryRushGoodsBean> responseGoods = new ArrayList<>();
    /**
     * Rows shown by the adapter. showGoods replaces this list, and each timer writes its row's
     * remaining seconds into it by position.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * One timer per row of goodsList, in row order. They are cancelled together on reload and in
     * onDestroyView.
     */
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * Collects the list and detail requests so onDestroyView can drop any that are still pending.
     */
    private CompositeSubscription requests = new CompositeSubscription();

    @Override
    protected void onHiddenChanged() {
        super.onHiddenChanged();
        if (isVisibleToUser) {
        }
    }

    /**
     * 加载列表
     */
    private void loadRushList() {

        // Old timers are cancelled and the list replaced before the new request, so no timer from
        // the previous list keeps ticking or writing into rows by their old positions.
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer item : countDownTimers) {
                item.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // The route and the type are encoded one by one, then the whole map is signed with the
        // context before the call.
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("ddq/every"));
        map.put("rob", RequestSigner.encodeParam(typeString));

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // views may be touched.
        requests.add(RushApi.create(RushApi.BASE_URL).getEveryRushList(RequestSigner.sign(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRush>() {
                            @Override
                            public void call(ResponseEveryRush response) {
                                // The refresh indicator stops whether or not the answer is usable.
                                // Only a non-null response with status 0 replaces the list;
                                // otherwise the shown rows stay as they are.
                                mSwipeToLoadLayout.setRefreshing(false);
                                if (response != null && response.getStatus() == 0) {
                                    responseGoods = response.getData();
                                    showGoods(responseGoods);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // A failed request is only logged, and the shown rows stay as they
                                // are.
                                error.printStackTrace();
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                        }
                ));

    }

    /**
     * Countdowns are in seconds: a row with countTime 120 gives a timer of 120000 ms, created with
     * 10 as its second argument. Each tick divides the value passed to onTick by 1000 (119990
     * becomes 119), stores it in the row at position and asks the adapter to refresh the
     * countdowns. When the timer finishes, the whole list is redrawn.
     */
    private RushCountDownTimer createCountDownTimer(final EveryRushGoodsBean goodsBean, final int position) {
        long time = goodsBean.getCountTime() * 1000L;
        RushCountDownTimer countDownTimer = new RushCountDownTimer(time, 10L) {
            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long timeSecond = millisUntilFinished / 1000;
                goodsList.get(position).setCountTime(timeSecond);
                adapter.refreshCountdowns();
            }
        };
        // The timer is started here, so the caller only has to keep it for cancelling.
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Takes the rows of one answer, sets their round tag and countdown, installs them in the
     * adapter and starts one timer per row. It is called only from the success path of
     * loadRushList.
     */
    private void showGoods(List<EveryRushGoodsBean> response) {
        //[1] 设置轮次显示数据
        List<EveryRushGoodsBean> mGoodList = new ArrayList<>();
        String lastTime = "";
        for (EveryRushGoodsBean row : response) {
            // A row whose start time equals the previous row's start time joins that round, so
            // only the first row of each run of equal start times gets a tag.
            if (!row.getStart_time().equals(lastTime)) {
                lastTime = row.getStart_time();
                // The tag is the five characters that end three before the end of start_time: for
                // a value ending in 10:00:00 it is 10:00. start_time needs at least eight
                // characters or substring throws.
                row.setRushRoundTag(row.getStart_time().substring(row.getStart_time().length() - 8, row.getStart_time().length() - 3));
            }
            // Time left until the round starts, measured against the row's server_time rather than
            // the device clock.
            long countTime = TimeUtil.toTimestamp(row.getStart_time()) - row.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + row.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + countTime);
            row.setCountTime(countTime);
            mGoodList.add(row);
        }
        goodsList = mGoodList;
        // Subclasses see the prepared list here before the adapter gets it.
        onGoodsReady(goodsList);

        //[2] 更新列表
        adapter.setGoodsList(goodsList);

        //[3] 设置增加点击事件
        adapter.setOnItemClickListener(new RecEveryRushListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is looked up in the adapter at click time, so the click follows
                // whatever list the adapter currently holds.
                openRushDetail(adapter.getGoodsAt(position).getId());
            }
        });

        //[4]倒计时设置
        for (int i = 0; i < goodsList.size(); i++) {
            countDownTimers.add(createCountDownTimer(goodsList.get(i), i));
        }

    }

    /**
     * 轮次和倒计时秒数已设置的列表; 正在疯抢列表在此用自己的列表显示
     */
    protected void onGoodsReady(List<EveryRushGoodsBean> goods) {
    }

    /**
     * 跳转到详情
     *
     * @param id 商品id
     */
    private void openRushDetail(String id) {
        // The detail lookup is signed like the list request, but with the activity as context. On
        // status 0 the returned URL is opened through UrlOpener with 30000 as its third argument;
        // otherwise nothing happens.
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("ddq/miu"));
        map.put("id", RequestSigner.encodeParam(id + ""));
        LogUtil.debug("setData--load-id->" + id);
        requests.add(RushApi.create(RushApi.BASE_URL).getEveryRushIntentData(RequestSigner.sign(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRushIntentData>() {
                            @Override
                            public void call(ResponseEveryRushIntentData response) {
                                if (response != null && response.getStatus() == 0) {
                                    final String url = response.getData().getUrl();
                                    UrlOpener.open(getActivity(), url, 30000);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // A failed lookup is only logged, so the tap has no visible
                                // effect.
                                error.printStackTrace();
                            }
                        }
                ));
    }

    /**
     * The type travels in the arguments, so createContentView can read it again when the fragment
     * is recreated.
     */
    public static EveryRushReadyListFragmentTest newInstance(String typeString) {

        Bundle bundle = new Bundle();
        bundle.putString("typeString", typeString);

        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || isDataLoaded) {
            return;
        }

    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));

        // The adapter gets goodsList, still empty at this point, plus an empty banner list.
        // showGoods later hands it the filled list.
        adapter = new RecEveryRushListAdapterTest(getActivity(), new ArrayList<DdqBannerBean>(), goodsList);
        recyclerGoodsList.setAdapter(adapter);

        //设置滚动事件
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());

        isDataLoaded = true;
        lazyLoad();

        // Pulling to refresh calls onRefresh, which reloads the list the same way as the first
        // load.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //请求列表
        loadRushList();


    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view. They stay valid until ButterKnife.unbind
        // in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, parent, false);
        // Arguments must have been set, as newInstance does; otherwise getArguments returns null
        // and this line throws.
        String typeStrings = getArguments().getString("typeString");
        bannerUrl = getArguments().getString("banner");
        if (!TextUtils.isEmpty(typeStrings)) {
            this.typeString = typeStrings;
        }
    }

    @Override
    public void onRefresh() {
        loadRushList();
    }


    /**
     * Shows or hides the back-to-top button on every scroll, based on the first visible row.
     */
    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            updateTopButton(firstVisiblePosition);
        }
    }

    /**
     * The button appears once the first visible row is past index 4: it is shown at position 5 and
     * hidden at 4 or less. Its click stops any fling and jumps to row 0 without animation.
     */
    private void updateTopButton(int firstVisiblePosition) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        if (firstVisiblePosition > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    /** Answers still on their way are dropped and the countdowns stop; a new view loads again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requests.clear();
        for (RushCountDownTimer item : countDownTimers) {
            item.cancel();
        }
        ButterKnife.unbind(this);
    }

}
