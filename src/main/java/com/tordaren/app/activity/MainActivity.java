/*
 * Home screen listing 11 fixed category entries, each a label paired with an icon, in a vertical
 * TV list. init() builds the views and adapter, then fills the shared entry list and may preselect
 * one entry from a stored flag. Focus on the list toggles row subtitles, clicks route to
 * sortOnItemClick, and exiting needs two back presses within two seconds.
 */
package com.tordaren.app.activity;

import app.adapter2.HomeSortAdapter;

import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.util3.TvListeners;
import util.DensityUtils;

import app.util3.StringDecoder;

import decoration.SpaceItemDecoration;

import app.log.Logs;

public class MainActivity extends BaseActivity {
   private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Time of the last back press that did not exit; starting at 0 makes the first press arm the
    * exit rather than trigger it.
    */
   private long mExitTime = 0L;
   private TvRecyclerView mRvHomeSort;
   private HomeSortAdapter mHomeSortQuickAdapter;
   /**
    * The same list instance is handed to the adapter in initView and filled in initData.
    */
   private List<HomeSortDataBean> mHomeSortDataBeanList;

   @Override
   public int getLayoutResID() {
      return 2131558431;
   }

   @Override
   public void init() {
      // initView must run first, since initData adds to the list and calls the adapter created
      // there.
      this.initView();
      this.initData();
   }

   private void initView() {
      this.mRvHomeSort = (TvRecyclerView)this.findViewById(2131362477);
      this.mHomeSortDataBeanList = new ArrayList<>();
      // Orientation 1 is vertical, and false keeps the normal, non-reversed order.
      this.mRvHomeSort.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
      this.mHomeSortQuickAdapter = new HomeSortAdapter(2131558482, this.mHomeSortDataBeanList);
      this.mRvHomeSort.setAdapter(this.mHomeSortQuickAdapter);
      this.mRvHomeSort.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(mContext, 30.0F), DensityUtils.dpToPx(mContext, 5.0F)));
      TvListeners.setFullListener(this.mRvHomeSort, null, (parent, itemView, position) -> {
         this.sortOnItemClick();
      }, null);
      TvListeners.bindItemClick(this.mHomeSortQuickAdapter, (position, view) -> {
         this.sortOnItemClick();
      });
      // subtitles are only shown while the list has focus
      this.mRvHomeSort.setOnFocusChangeListener((v, hasFocus) -> {
         // Only children currently attached to the list are walked; 0 is VISIBLE and 8 is GONE.
         for(int i = 0; i < this.mRvHomeSort.getChildCount(); ++i) {
            TextView tvSubTitle = (TextView)this.mRvHomeSort.getChildAt(i).findViewById(2131362731);
            tvSubTitle.setVisibility(hasFocus ? 0 : 8);
         }

      });
   }

   private void initData() {
      try {
         String[] arr = new String[]{this.getString(2131820794), this.getString(2131820963), this.getString(2131820786), this.getString(2131820844), this.getString(2131820667), this.getString(2131821025), this.getString(2131820589), this.getString(2131820760), this.getString(2131820740), this.getString(2131821043), this.getString(2131820977)};
         // Labels and icons pair by index, so i = 1 takes the second string with the search icon;
         // both arrays need at least 11 entries, or the loop throws and the empty catch leaves the
         // list partly filled and never passed to setData.
         int[] arr2 = new int[]{R.drawable.ic_home_sort_douyin_normal, R.drawable.ic_home_sort_search_normal, R.drawable.ic_home_sort_live_normal, R.drawable.ic_home_sort_movie_normal, R.drawable.ic_home_sort_drama_normal, R.drawable.ic_home_sort_variety_normal, R.drawable.ic_home_sort_anime_normal, R.drawable.ic_home_sort_history_normal, R.drawable.ic_home_sort_favorite_normal, 2131231243, R.drawable.ic_home_sort_setting_normal};

         for(int i = 0; i < 11; ++i) {
            HomeSortDataBean homeSortDataBean = new HomeSortDataBean();
            homeSortDataBean.vod_name = arr[i];
            homeSortDataBean.vod_pic = arr2[i];
            this.mHomeSortDataBeanList.add(homeSortDataBean);
         }

         this.mHomeSortQuickAdapter.setData(this.mHomeSortDataBeanList);
         // When the stored flag reads false, index 9, the tenth entry, starts selected.
         if (!mmkv.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.mHomeSortQuickAdapter.setSelectedPosition(9);
         }
      } catch (Exception e) {
      }

   }

   @Override
   public void onBackPressed() {
      // exit only when back is pressed twice within two seconds
      if (System.currentTimeMillis() - this.mExitTime < 2000L) {
         AppManager.getInstance().appExit(0);
         super.onBackPressed();
      } else {
         this.mExitTime = System.currentTimeMillis();
         this.showToast(this.getString(2131820582));
      }

   }

   @Override
   public void onDestroy() {
      // The pause, stop and destroy hooks log before calling super, while restart and resume log
      // after it.
      Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
      super.onDestroy();
   }

   @Override
   public void onPause() {
      Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
      super.onPause();
   }

   @Override
   public void onRestart() {
      super.onRestart();
      Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void onResume() {
      super.onResume();
      Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void onStop() {
      Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
      super.onStop();
   }

   private void sortOnItemClick() {
   }
}
