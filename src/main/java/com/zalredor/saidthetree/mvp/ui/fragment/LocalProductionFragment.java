/*
 * Shows the locally saved recordings in a paged, pull-to-refresh list and lets the user open,
 * upload or delete each one. The presenter from createPresenter is asked for pages of records and
 * answers through onRecordsLoaded. It is also asked for uploads and answers through
 * onUploadSuccess, which deletes the local copy and moves on to the detail screen. The skipLoad
 * flag couples a(Bundle) and g(): when a(Bundle) has already requested page 1, the next g() call
 * skips its own request once. Deletion goes through a confirmation dialog whose target path and
 * position are kept in fields.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.RecorderLocalAdapter;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.presenter.LocalProductionPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.LocalRecorderDetailAcitivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadingActivity;
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.sql.LocalRecordDBDao;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class LocalProductionFragment extends g {
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    private RecorderLocalAdapter adapter;
    private StateView stateView;
    private DialogHelper dialog;
    // 首次加载后跳过一次 g() 中的重复加载
    private boolean skipLoad=false;
    /**
     * Path of the pending delete, read by the confirm button's listener; that listener is built
     * only once, so it cannot capture each call's arguments and reads this field instead.
     */
    private String deleteFilePath;
    /**
     * Adapter position of the pending delete, set together with deleteFilePath on every
     * showDeleteDialog call.
     */
    private int deletePosition;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        // The list is configured and page 1 (size "10") is requested only when arguments exist;
        // without a bundle nothing is set up here and loading is left to g().
        Bundle bundle=getArguments();
        if(bundle != null) {
            bundle.getString("authorUserId");
            initRecyclerView();
            ((LocalProductionPresenter) l()).loadRecords("1","10");
            // Set after the request so that the following g() call does not send the same page-1
            // request a second time.
            skipLoad=true;
        }
    }

    public LocalProductionPresenter createPresenter() {
        return new LocalProductionPresenter();
    }

    @Override
    protected void g() {
        super.g();
        // Loads page 1 unless a(Bundle) has just done so; the flag is cleared in that branch, so
        // exactly one g() call is skipped and later calls reload.
        if(!skipLoad) {
            ((LocalProductionPresenter) l()).loadRecords("1", "10");
        }else {
            skipLoad=false;
        }
    }
    private void initRecyclerView(){
        mXrecyclerLayout.getRecyclerView().a(getActivity());

        // The adapter and its click handler are created once and kept, while the recycler view
        // below is given the same adapter on every call.
        if (adapter == null) {
            adapter = new RecorderLocalAdapter(getActivity());
            adapter.a(new c_2<LocalRecord, RecorderLocalAdapter.ViewHolder>() {
                @Override
                public void a(int position, LocalRecord item, int childId, RecorderLocalAdapter.ViewHolder holder) {
                    if (2001 == childId) {// id 2001，条目点击事件
                        // Passes the record's lyric path, audio path, poem id, background flag and
                        // score straight to the detail screen.
                        LocalRecorderDetailAcitivity.start(getActivity(),item.getKrcPath(),item.getFilePath(),item.getPoemId(),item.getHasBg(),item.getScore());

                    } else if (2005 == childId) {// id 2005 上传事件
                        // An upload needs a network connection; without one only a toast is shown
                        // and the record is left untouched.
                        if (NetworkUtils.isNetworkAvailable(b)) {
                            uploadRecord(item.getFilePath(),item.getPoemId(),item.getHasBg(),item.getScore(),position);
                        } else {
                            ToastUtils.showShort(R.string.app_no_connect);
                        }

                    }
                }

                @Override
                public void b(int position, LocalRecord item, int childId, RecorderLocalAdapter.ViewHolder holder) {
                    // Child id 2002 on the second callback starts deletion through the
                    // confirmation dialog rather than deleting at once.
                    if (2002 == childId) {
                        showDeleteDialog(item.getFilePath(),position);
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(adapter);
        // Refresh always asks for page 1; load-more sends the given page as a string with size
        // "10", so page 3 becomes ("3", "10").
        mXrecyclerLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((LocalProductionPresenter) l()).loadRecords("1","10");
            }
            @Override
            public void a(int page) {
                ((LocalProductionPresenter) l()).loadRecords(""+page,"10");
            }
        });

        if (stateView == null) {
            // stateView is created only here, which is why showEmpty checks it for null.
            stateView=new StateView(b);
        }
        mXrecyclerLayout.b(stateView);
        mXrecyclerLayout.a(View.inflate(getActivity(), R.layout.view_loading, null));
        mXrecyclerLayout.c();
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(b);
        mXrecyclerLayout.getRecyclerView().d(footer);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);

    }
    /**
     * Sends the login key and user id from UserPreferences with the record's fields; the score is
     * formatted to two decimals, and the list position travels along so that onUploadSuccess can
     * remove the same row.
     */
    private void uploadRecord(String wavFilePath,String poemId,String hasBg,float score,int position){

        ((LocalProductionPresenter) l()).uploadRecord(UserPreferences.getLoginPfkey(),
                UserPreferences.getUserId(),
                poemId,
                hasBg,
                StringUtils.formatTwoDecimals(score),
                wavFilePath,
                position);

    }


    private void showDeleteDialog(final String filePath, final int position) {

        // These fields are overwritten on every call, even when the existing dialog is reused, so
        // confirm acts on the row tapped last.
        deleteFilePath = filePath;
        deletePosition = position;
        // The dialog is built lazily; deleteRecord and onDestroyView set it back to null, so it is
        // inflated again on the next delete.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.reading_delete_local, null);
            dialog = DialogHelper.create(getActivity());
            dialog.setView(view, getActivity()).setCancelable(false);
            view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteRecord(deleteFilePath,deletePosition,1);

                }
            });
        }
        dialog.show();
    }
    /**
     * Removes the recording file, a fixed wav file under ReadingActivity.externalFilesPath, the
     * database row whose filePath matches, and then the adapter row; showToast 1 (user delete)
     * shows a success toast, while 2 (after upload) stays silent.
     */
    private void deleteRecord(String filePath,int position,int showToast){

        //删除文件
        String outPath=ReadingActivity.externalFilesPath+"/jdoe.wav";
        // Each file is deleted only if it exists, so a record whose audio is already gone still
        // loses its database row and list row.
        if(FileUtils.exists(filePath)) {
            FileUtils.deleteFile(filePath);
        }
        if(FileUtils.exists(outPath)) {
            FileUtils.deleteFile(outPath);
        }
        //删除本地数据
        LocalRecord localRecord= (LocalRecord) BaseApplication.getDaoSession().getLocalRecordDBDao().queryBuilder().where(LocalRecordDBDao.Properties.filePath.eq(filePath)).build().unique();
        // A null result means no stored row has this path, in which case only the files and the
        // list row are removed.
        if(localRecord != null) {
            BaseApplication.getDaoSession().getLocalRecordDBDao().deleteByKey(localRecord.getId());
        }

        // Removal is by position, so the position must still point at the same row as when the tap
        // happened.
        adapter.a(position);
        // Removing the last row switches the layout to the empty state instead of leaving a blank
        // list.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        }
        if(showToast == 1) {
            ToastUtils.showLong(R.string.deldete_success);
        }
        // The dialog is dropped after each delete, so the next showDeleteDialog builds a new one.
        if(dialog != null){
            dialog.dismiss();
            dialog=null;
        }

    }
    /**
     * The page counters go to the recycler view first; page 1 is passed to adapter.a and any later
     * page to adapter.b, so currPage 2 of 5 takes the adapter.b branch.
     */
    public void onRecordsLoaded(List<LocalRecord> list,int currPage,int totalPage){
        mXrecyclerLayout.getRecyclerView().a(currPage, totalPage);
        mXrecyclerLayout.f();
        if (currPage > 1) {
            adapter.b(list);
        } else {
            adapter.a(list);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps an open dialog from outliving the fragment's view.
        if (dialog != null) {
            dialog.dismiss();
            dialog=null;
        }
    }
    /**
     * The local record is removed silently (showToast 2) before the hosting activity is finished
     * and the detail screen is opened with the returned words id and coin amount.
     */
    public void onUploadSuccess(ReadUploadResult data, String filePath, int position){
        //响应成功后再删除本地记录
        deleteRecord(filePath,position,2);
        //成功后跳转诗词详情界面
        getActivity().finish();
        ReadDetailActivity.start(data.getWordsId(), UserPreferences.getUserId(), getActivity(),data.getCoin());
        b_2.b("获得奖励币："+data.getCoin());
    }
    public void showEmpty() {
        // Does nothing if initRecyclerView never ran, because stateView is only created there.
        if(stateView != null) {
            stateView.setMsg(getString(R.string.tv_not_data));
            mXrecyclerLayout.b();
        }
    }

    @Override
    public int a() {
        // The layout inflated for this fragment; it must contain xrecycler_layout for the binding.
        return R.layout.fragment_local_production;
    }
}
