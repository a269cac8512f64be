/*
 * Form screen for publishing a second-hand house listing, or for editing one when a
 * SecondHouseDetailsInfo arrives under "extra_data". onViewCreated builds the choice grids,
 * picture lists and text counters, then initViewValue copies an existing listing into them and
 * downloads its pictures on worker threads. Picked photos come back through takeSuccess, and the
 * limit field routes them into either the gallery list or the single cover list. Tapping submit
 * runs save, which checks the fields in order and maps labels to numeric codes.
 * uploadImageAndRelease then uploads the gallery and the cover one after the other, and
 * releaseHouse sends either a create or an update request.
 */
package com.ixsara.besthouse.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.myhouse.MyHouseActivity;
import com.ixsara.besthouse.adapter.GridChooseAdapter;
import com.ixsara.besthouse.adapter.PicAdapter;
import com.ixsara.besthouse.adapter.ViewPicAdapter;
import com.ixsara.besthouse.bean.newHouse.AreaInfo;
import com.ixsara.besthouse.bean.newHouse.SbwInfo;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.ui.house.event.VillageSelectEvent;
import com.ixsara.besthouse.utils.AssetHelper;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.base.BaseFragment;
import com.rent.zona.commponent.base.TitleBarFragmentActivity;
import com.rent.zona.commponent.dlg.ActionSheet;
import com.rent.zona.commponent.dlg.CommonDialog;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionThreeColPopup;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * Each bound view below is filled by ButterKnife in onCreateView and released in onDestroyView.
 * None of them may be touched before binding or after unbinding.
 */
public class ReleaseSecondHouseFragment extends BaseFragment {

    /**
     * This box and resourcesTv are sent as flags. Checked becomes 1 and unchecked becomes 0 in
     * save, and only a stored 1 checks them again in initViewValue.
     */
    @BindView(R.id.commissionBargaining_tv)
    CheckBox commissionBargainingTv;
    @BindView(R.id.resources_tv)
    CheckBox resourcesTv;
    /**
     * The two plan rows act as a radio pair through their selected state. onViewClicked and
     * initViewValue select one and clear the other, and save reads whichever is selected to choose
     * the edit box and the unit.
     */
    @BindView(R.id.fangan_layout1)
    LinearLayout fanganLayout1;
    @BindView(R.id.fangan_layout2)
    LinearLayout fanganLayout2;
    /**
     * Its label text starts the commission string built in save, with any "方案一：" prefix removed.
     */
    @BindView(R.id.commission_method_cb1)
    TextView commissionMethodCb1;

    /**
     * Holds the plan-one rate. save appends "%" to it, and initViewValue strips that "%" again
     * when restoring.
     */
    @BindView(R.id.commission_method_edit1)
    EditText commissionMethodEdit1;
    @BindView(R.id.commission_method_cb2)
    TextView commissionMethodCb2;
    /**
     * Holds the plan-two amount. save appends "万" to it, and initViewValue strips that unit when
     * restoring.
     */
    @BindView(R.id.commission_method_edit2)
    EditText commissionMethodEdit2;
    @BindView(R.id.pic_rv2)
    RecyclerView picRv2;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.orientations_rv)
    RecyclerView orientationsRv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.supporting_facilities_rv)
    RecyclerView supportingFacilitiesRv;
    @BindView(R.id.decorate_typ_rv)
    RecyclerView decorateTypeRv;
    @BindView(R.id.house_type_rv)
    RecyclerView houseTypeRv;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.qi_et)
    EditText qiEt;
    @BindView(R.id.inner_area_size_et)
    EditText innerAreaSizeEt;
    @BindView(R.id.built_area_size_et)
    EditText builtAreaSizeEt;
    @BindView(R.id.floor_et)
    EditText floorEt;
    @BindView(R.id.layout_tv)
    TextView layoutTv;
    /**
     * The house-type listener hides this row for shops and offices. releaseHouse reads its
     * visibility to decide whether room counts are sent.
     */
    @BindView(R.id.layout_linear)
    LinearLayout layoutLinear;
    @BindView(R.id.shi_et)
    EditText shiEt;
    @BindView(R.id.ting_et)
    EditText tingEt;
    @BindView(R.id.wei_et)
    EditText weiEt;
    @BindView(R.id.lou_et)
    EditText louEt;
    @BindView(R.id.dong_et)
    EditText dongEt;
    @BindView(R.id.hao_et)
    EditText haoEt;
    @BindView(R.id.village_tv)
    TextView villageTv;
    /**
     * Kept from onCreateView so that onDestroyView can undo the binding.
     */
    Unbinder unbinder;
    @BindView(R.id.house_feature_rv)
    RecyclerView houseFeatureRv;
    @BindView(R.id.house_title_et)
    EditText houseTitleEt;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.house_des_index_tv)
    TextView houseDesIndexTv;
    /**
     * Its text doubles as a mode flag. save compares it with "小区名称" to pick the missing-village
     * message and to decide whether a layout is required.
     */
    @BindView(R.id.xiaoqu_name_tv)
    TextView xiaoquNameTv;
    /**
     * Layout wheel popup. It is built on the first tap of the layout row and reused afterwards, so
     * the wheels keep their last positions.
     */
    SuspensionWindow window;
    /**
     * Grids built with true as the second argument are read through getSingleChoose in save. Those
     * built with false are read through getChooseList.
     */
    GridChooseAdapter houseTypeAdapter;
    GridChooseAdapter decorateTypeAdapter;
    GridChooseAdapter houseFeatureAdapter;
    GridChooseAdapter supportingAdapter;
    GridChooseAdapter oriAdapter;
    /**
     * Gallery pictures shown by mPicAdapter. Entries added in this class are local file paths, and
     * save casts each one to String for upload. uploadImageAndRelease also scans this list for
     * ImageBean entries and appends their ids.
     */
    ArrayList<Object> images = new ArrayList<>();
    /**
     * Cover list for mPicAdapter2, which is created with a maximum of 1. save uploads only its
     * first entry.
     */
    ArrayList<Object> images2 = new ArrayList<>();
    PicAdapter mPicAdapter;
    ViewPicAdapter mPicAdapter2;

    /**
     * Room counts for the request. The wheels set them to labelled values such as "2室". save then
     * overwrites them with bare numbers parsed from layoutTv, such as "2".
     */
    private String shiString = "1室";
    private String tingString = "1厅";
    private String weiString = "1卫";
    /**
     * Comma-joined ids returned by the gallery upload. It is filled before the cover upload
     * starts, and coverPhotoId holds the same kind of list for the cover upload.
     */
    private String img_id = "";
    private String coverPhotoId = "";
    /**
     * Marks which picker is open. The gallery add button sets it to 100 and the cover add button
     * sets it to 1 before a pick, and takeSuccess reads it to choose the target list. Any other
     * value, such as the initial 0, drops the result.
     */
    private int limit = 0;
    /**
     * These limits appear only in the counters under the title and description boxes. For example,
     * 5 title characters display as "5/20".
     */
    private final static int LIMIT_HOUSE_TITLE = 20;
    private final static int LIMIT_HOUSE_DES = 1000;
    /**
     * The listing being edited, or null when a new one is being published. releaseHouse uses this
     * to choose between update and create.
     */
    SecondHouseDetailsInfo mInfo;
    /**
     * Community id sent with the request. It is set from the village event's id, or from the
     * stored village id in edit mode.
     */
    private String communityName;

    /**
     * Opens this fragment inside a host activity with a title. The info goes under "extra_data",
     * the same key onViewCreated reads back to switch into edit mode.
     */
    public static void launch(Context context, SecondHouseDetailsInfo info) {
        Bundle b = new Bundle();
        b.putParcelable("extra_data", info);
        context.startActivity(TitleBarFragmentActivity.createIntent(context, "编辑二手房房源", b, ReleaseSecondHouseFragment.class));
    }

    /**
     * Returns true. This fragment handles photo results in its takeCancel, takeFail and
     * takeSuccess overrides.
     */
    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here fills every @BindView field before onViewCreated runs. The returned
        // unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_release_second_house, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are optional. Without them mInfo stays null and the form starts empty for
        // a new listing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInfo = bundle.getParcelable("extra_data");
        }

        // Five property types, with the first one, 住宅, preselected. save maps the chosen label to
        // a numeric type code.
        houseTypeAdapter = new GridChooseAdapter(getActivity(), true, null, "住宅", "别墅", "公寓", "商铺", "写字楼");
        houseTypeAdapter.setRecycleView(houseTypeRv, 4);
        houseTypeAdapter.setChoose(0);
        // Shops and offices switch the name label and hint to the 楼盘 wording and hide the layout
        // row. Other types restore the 小区 wording and show the row. Both the label text and the
        // row visibility are read again at submit time.
        houseTypeAdapter.setOnItemClickListener(new GridChooseAdapter.OnItemClickListener() {
            @Override
            public void onClick(String bean) {
                if (bean.equals("商铺") || bean.equals("写字楼")) {
                    xiaoquNameTv.setText("楼盘名称");
                    villageTv.setHint("请选择楼盘");
                    layoutLinear.setVisibility(View.GONE);
                } else {
                    xiaoquNameTv.setText("小区名称");
                    villageTv.setHint("请选择小区");
                    layoutLinear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Six decoration grades, with the first preselected. save turns the chosen label into a
        // renovation code.
        decorateTypeAdapter = new GridChooseAdapter(getActivity(), true, null, "精装", "中装", "简装", "豪装", "毛坯", "其它");
        decorateTypeAdapter.setRecycleView(decorateTypeRv, 4);
        decorateTypeAdapter.setChoose(0);

        // Multi-choice feature grid with three preset features. The click listener passed here
        // backs an add item that opens a dialog for a custom feature of at most 6 characters.
        houseFeatureAdapter = new GridChooseAdapter(getActivity(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setTitle("添加房源特色");
                dialog.setCancelBtnVisible(true);
                dialog.setHintEditText("请输入房源特色");
                final EditText editText = dialog.getContentEditView();
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                dialog.setOkBtn("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows a toast and adds nothing. Otherwise the text becomes a
                        // new bean in the feature grid.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            ActivityUIHelper.toast("请输入房源特色", getActivity());
                        } else {
                            houseFeatureAdapter.addBean(new GridChooseAdapter.ChooseBean(editText.getText().toString()));
                        }
                    }
                });
                dialog.show();
            }
        }, "近地铁", "领包入住", "交通方便");
        houseFeatureAdapter.setRecycleView(houseFeatureRv, 4);

        // Multi-choice facilities grid; save turns each chosen label into a code from 1 to 8. The
        // orientation grid below is single-choice and is sent as its label text.
        supportingAdapter = new GridChooseAdapter(getActivity(), false, null, "床", "宽带", "电视", "暖气", "洗衣机", "空调", "冰箱", "热水器");
        supportingAdapter.setRecycleView(supportingFacilitiesRv, 4);
        oriAdapter = new GridChooseAdapter(getActivity(), true, null, "朝东", "朝南", "朝西", "朝北", "南北");
        oriAdapter.setRecycleView(orientationsRv, 4);

        // Gallery adapter capped at 100 pictures. Its add button sets limit to 100 before opening
        // the album picker, so that takeSuccess routes the results into images.
        mPicAdapter = new PicAdapter(getActivity(), images, 100, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 100;
                picBySelect(100);
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removing by position keeps the list and the adapter in step.
                // notifyDataSetChanged redraws the whole grid.
                images.remove(position);
                mPicAdapter.notifyDataSetChanged();
            }
        });
        mPicAdapter.setRecycleView(picRv, 3);

        // Cover adapter capped at one picture. Its add button sets limit to 1 and offers the
        // camera or the album through an action sheet.
        mPicAdapter2 = new ViewPicAdapter(getActivity(), images2, 1, new ViewPicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 1;
                List<String> strings = new ArrayList();
                strings.add("拍照");
                strings.add("相册");
                new ActionSheet(getActivity(), null, strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 takes a photo and item 1 opens the album for one picture.
                        // BUTTON_POSITIVE does nothing.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                break;
                            case 0:
                                picByTake();
                                break;
                            case 1:
                                picBySelect(1);
                                break;
                        }
                    }
                }).show();
            }
        }, new ViewPicAdapter.DeleteListener() {
            @Override
            public void deleted(int position) {
                // Removing the cover frees its single slot, so the add button can fill it again.
                images2.remove(position);
                mPicAdapter2.notifyDataSetChanged();
            }
        });
        mPicAdapter2.setRecycleView(picRv2, 3);
        // Both counters start at 0 and update after every edit. EditText.setText also fires the
        // watchers, so text restored by initViewValue shows its real length.
        houseTitleIndexTv.setText("0/" + LIMIT_HOUSE_TITLE);
        houseDesIndexTv.setText("0/" + LIMIT_HOUSE_DES);
        houseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the limit. For example, 12 characters display as
                // "12/20".
                houseTitleIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_TITLE);
            }
        });
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                houseDesIndexTv.setText(s.length() + "/" + LIMIT_HOUSE_DES);
            }
        });
        // Village choices arrive as an event, and only events flagged for second-hand houses are
        // used. The event's id becomes communityName, while its name is only displayed.
        subscribeEvent(VillageSelectEvent.class, villageSelectEvent -> {
            if (villageSelectEvent.isSecondHouse()) {
                villageTv.setText(villageSelectEvent.getName());
                communityName = villageSelectEvent.getId();
            }
        });

        // Restoring runs last, after every adapter exists, because initViewValue checks items in
        // those adapters.
        if (mInfo != null) {
            initViewValue(mInfo);
        }
    }

    /**
     * Copies a stored listing into the form. Choice grids are matched by label through
     * setChooseChecked, and flags of 1 become checked boxes. Pictures are fetched from
     * Config.imgUrl plus their stored path, and each is added as a local file path once its
     * download finishes.
     */
    private void initViewValue(SecondHouseDetailsInfo info) {

        SecondHouseDetailsInfo.HouseDetailInfoBean houseInfo = info.getHouseDetailInfo();

        houseTypeAdapter.setChooseChecked(houseInfo.getHouseType());
        commissionBargainingTv.setChecked(houseInfo.getCommissionBargaining() == 1);
        resourcesTv.setChecked(houseInfo.getResources() == 1);
        // Only a non-empty commission selects a plan. Otherwise both plan rows stay unselected,
        // and save will ask for one.
        if (!TextUtils.isEmpty(houseInfo.getCommission())) {
            if (houseInfo.getCommission().startsWith("房源方收取总佣金")) {
                fanganLayout1.setSelected(true);
                fanganLayout2.setSelected(false);
                // Plan one is recognised by the 8-character prefix "房源方收取总佣金". Everything after
                // those 8 characters, without the "%" unit, goes into the first edit box. The other
                // branch drops the first 7 characters and the "万" unit.
                commissionMethodEdit1.setText(houseInfo.getCommission().substring(8, houseInfo.getCommission().length()).replace("%", ""));
            } else {
                fanganLayout1.setSelected(false);
                fanganLayout2.setSelected(true);
                commissionMethodEdit2.setText(houseInfo.getCommission().substring(7, houseInfo.getCommission().length()).replace("万", ""));
            }
        }
        villageTv.setText(houseInfo.getVillage());
        // Concatenating with "" turns the stored village id into the string form that
        // communityName uses.
        communityName = "" + houseInfo.getVillage_id();
        floorEt.setText(houseInfo.getStairsRate());
        houseInfo.getDoorNumber();
        // The layout is shown as stored. When the row is visible, save later splits this text
        // around 室, 厅 and 卫.
        layoutTv.setText("" + houseInfo.getLayout());
        builtAreaSizeEt.setText(houseInfo.getArea());
        innerAreaSizeEt.setText(houseInfo.getInnerArea());
        priceEt.setText("" + houseInfo.getPrice());
        decorateTypeAdapter.setChooseChecked(houseInfo.getRenovate());
        // Null lists are skipped. Each stored feature label, and each facility title below, is
        // checked in its grid.
        if (houseInfo.getTrait() != null) {
            for (String string : houseInfo.getTrait()) {
                houseFeatureAdapter.setChooseChecked(string);
            }
        }
        if (houseInfo.getHouseMatching() != null) {
            for (SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean houseMatchingBean : houseInfo.getHouseMatching()) {
                supportingAdapter.setChooseChecked(houseMatchingBean.getTitle());
            }
        }
        // Orientation is matched by its label, the same text save sends back.
        oriAdapter.setChooseChecked(houseInfo.getOrientation());
        houseTitleEt.setText(houseInfo.getTitle());
        houseDesEt.setText(houseInfo.getContent());


        // Each picture gets its own worker thread, because getImgPathFromCache blocks until Glide
        // has the file. As a result, pictures join images in the order their downloads finish.
        if (houseInfo.getImage() != null) {
            for (SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean imageBean : houseInfo.getImage()) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        final String path = getImgPathFromCache(Config.imgUrl + imageBean.getThumb_img());
                        Activity activity = getActivity();
                        // Nothing is added if the download returned null, or if the fragment has
                        // meanwhile left its activity, since getActivity then returns null.
                        if (path == null || activity == null) {
                            return;
                        }
                        // The list is shared with the UI, so the add and the notify are posted
                        // back to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                images.add(path);
                                mPicAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }.start();

            }
        }
        // The cover picture follows the same path: download, then post the add to the UI thread,
        // ending in images2.
        if (!TextUtils.isEmpty(houseInfo.getPhoto())) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final String path = getImgPathFromCache(Config.imgUrl + houseInfo.getPhoto());
                    Activity activity = getActivity();
                    if (path == null || activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            images2.add(path);
                            mPicAdapter2.notifyDataSetChanged();
                        }
                    });
                }
            }.start();

        }


    }

    /**
     * Blocks the calling thread until Glide has the image in its disk cache, then returns that
     * file's absolute path. An interrupt or a failed load prints the trace and returns null, and
     * both callers skip a null result.
     */
    private String getImgPathFromCache(String url) {
        FutureTarget<File> future = Glide.with(getContext())
                .load(url)
                .downloadOnly(100, 100);
        try {
            File file = future.get();
            return file.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // The cancel toast goes through executeUITask with a placeholder value, the same way the
        // other photo callbacks pass their own values.
        executeUITask(Observable.just(""), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtil.showToast(getContext(), "您取消了操作");
            }
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The picker's failure message is passed through unchanged as the toast text.
        executeUITask(Observable.just(msg), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtil.showToast(getContext(), s);
            }
        }, null);
    }

    /**
     * Each returned image's compressed path goes to the list chosen by limit: 1 for the cover and
     * 100 for the gallery. For example, picking three album photos after tapping the gallery add
     * button appends three paths to images and redraws that grid each time.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        executeUITask(Observable.just(result), new Consumer<TResult>() {
            @Override
            public void accept(TResult tResult) throws Exception {
                if (tResult.getImages() != null) {
                    for (TImage image : tResult.getImages()) {
                        switch (limit) {
                            case 1:
                                images2.add(image.getCompressPath());
                                mPicAdapter2.notifyDataSetChanged();
                                break;
                            case 100:
                                images.add(image.getCompressPath());
                                mPicAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }
        }, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The view fields must not be used after this call.
        unbinder.unbind();
    }

    /**
     * A single handler for the plan rows, the layout row, submit, the village field and the area
     * row, dispatched by view id.
     */
    @OnClick({R.id.fangan_layout1, R.id.fangan_layout2, R.id.layout_linear, R.id.submit, R.id.village_tv, R.id.area_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_layout:
                showSelectArea();
                break;
            case R.id.fangan_layout1:
                // Selecting a plan clears the other one, so exactly one plan stays selected once
                // either has been tapped.
                if (!fanganLayout1.isSelected()) {
                    fanganLayout1.setSelected(true);
                    fanganLayout2.setSelected(false);
                }
                break;
            case R.id.fangan_layout2:
                if (!fanganLayout2.isSelected()) {
                    fanganLayout1.setSelected(false);
                    fanganLayout2.setSelected(true);
                }
                break;
            case R.id.layout_linear:
                // The wheel popup is built only once. Later taps go straight to showing it.
                if (window == null) {
                    final List<String> mOptionsItems1 = new ArrayList<>();
                    final List<String> mOptionsItems2 = new ArrayList<>();
                    final List<String> mOptionsItems3 = new ArrayList<>();
                    String[] shi = {"1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室", "10室", "11室", "12室", "13室", "14室", "15室"};
                    String[] ting = {"1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅", "10厅", "11厅", "12厅", "13厅", "14厅", "15厅"};
                    String[] wei = {"1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫", "10卫", "11卫", "12卫", "13卫", "14卫", "15卫"};
                    // All three arrays have 15 entries, so shi.length bounds each of the three
                    // copies.
                    for (int i = 0; i < shi.length; i++) {
                        mOptionsItems1.add(shi[i]);
                    }
                    for (int i = 0; i < shi.length; i++) {
                        mOptionsItems2.add(ting[i]);
                    }
                    for (int i = 0; i < shi.length; i++) {
                        mOptionsItems3.add(wei[i]);
                    }

                    window = new SuspensionWindow(getContext());
                    window.createWindow(0, 0, -1, -1);
                    View view1 = window.setView(R.layout.window_layout);
                    WheelView shiWv = (WheelView) view1.findViewById(R.id.shi_wv);
                    shiWv.setTextSize(15);
                    shiWv.setCyclic(false);
                    shiWv.setLineSpacingMultiplier(2.4f);
                    shiWv.setAdapter(new ArrayWheelAdapter<String>(
                            mOptionsItems1));
                    shiWv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // An index equal to the list size wraps to 0. With 15 items, index 15
                            // gives "1室", and index 2 gives "3室".
                            index = index == mOptionsItems1.size() ? 0 : index;
                            shiString = mOptionsItems1.get(index);
                        }
                    });
                    WheelView tingWv = (WheelView) view1.findViewById(R.id.ting_wv);
                    tingWv.setCyclic(false);
                    tingWv.setTextSize(15);
                    tingWv.setLineSpacingMultiplier(2.4f);
                    tingWv.setAdapter(new ArrayWheelAdapter<String>(
                            mOptionsItems2));
                    tingWv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            index = index == mOptionsItems2.size() ? 0 : index;
                            tingString = mOptionsItems2.get(index);
                        }
                    });
                    WheelView weiWv = (WheelView) view1.findViewById(R.id.wei_wv);
                    weiWv.setCyclic(false);
                    weiWv.setTextSize(15);
                    weiWv.setLineSpacingMultiplier(2.4f);
                    weiWv.setAdapter(new ArrayWheelAdapter<String>(
                            mOptionsItems3));
                    weiWv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            index = index == mOptionsItems3.size() ? 0 : index;
                            weiString = mOptionsItems3.get(index);
                        }
                    });
                    // Both cancel controls hide the popup without changing layoutTv.
                    view1.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.hidePopupWindow();
                        }
                    });
                    view1.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.hidePopupWindow();
                        }
                    });
                    view1.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stripping and re-adding each unit lets this work whether the fields
                            // hold wheel values such as "3室" or bare numbers left behind by save.
                            // With 3室, 2厅 and 1卫 the text becomes "3室2厅1卫".
                            layoutTv.setText(shiString.replace("室", "") + "室" + tingString.replace("厅", "") + "厅" + weiString.replace("卫", "") + "卫");
                            window.hidePopupWindow();
                        }
                    });
                }
                // Shows the cached window, whether it was just built or reused.
                window.PopupWindow();
                break;
            case R.id.submit:
                save();
                break;
            case R.id.village_tv:
                // villageTv is filled later by the VillageSelectEvent subscription in
                // onViewCreated, not here.
                VillageSelectActivity.launch(getActivity(), 1);
                break;
        }
    }

    /**
     * Validates the form top to bottom and stops at the first gap with a toast, so the user sees
     * one message per tap. The checks cover type, commission plan, village, floor, layout, areas,
     * price, decoration, features, facilities, orientation, title, description, cover and gallery
     * count. Values that pass are mapped to request codes and handed to uploadImageAndRelease.
     */
    private void save() {
        if (houseTypeAdapter.getSingleChoose() == null) {
            ToastUtil.showToast(getContext(), "请选择房屋类型");
            return;
        }
        String houseType = houseTypeAdapter.getSingleChoose().getShowText();
        int house_type = -1;
        // Maps the label to a type code: 住宅 1, 别墅 2, 写字楼 3, 商铺 4, 商业街 5, 公寓 6. A label without a
        // case leaves -1.
        switch (houseType) {
            case "公寓":
                house_type = 6;
                break;
            case "商业街":
                house_type = 5;
                break;
            case "写字楼":
                house_type = 3;
                break;
            case "商铺":
                house_type = 4;
                break;
            case "别墅":
                house_type = 2;
                break;
            case "住宅":
                house_type = 1;
                break;
        }
        int commissionBargainingTvOk = commissionBargainingTv.isChecked() ? 1 : 0;
        int resourcesTvOk = resourcesTv.isChecked() ? 1 : 0;
        // Neither plan is selected in a new form until the user taps one, so this is the usual
        // first stop for a fresh listing.
        if (!fanganLayout1.isSelected() && !fanganLayout2.isSelected()) {
            ToastUtil.showToast(getContext(), "请选择佣金收费标准");
            return;
        }
        String commission = "";
        if (fanganLayout1.isSelected()) {
            if (TextUtils.isEmpty(commissionMethodEdit1.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请填写佣金方案一收费比例");
                return;
            }
            // Plan one is the label, the trimmed rate and a "%" unit, with "方案一：" removed. Plan
            // two uses the amount and a "万" unit. initViewValue reads these strings back by their
            // prefix and unit.
            commission = (commissionMethodCb1.getText() + commissionMethodEdit1.getText().toString().trim() + "%").replace("方案一：", "");
        } else {
            if (TextUtils.isEmpty(commissionMethodEdit2.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请填写佣金方案二收费金额");
                return;
            }
            commission = (commissionMethodCb2.getText() + commissionMethodEdit2.getText().toString().trim() + "万").replace("方案二：", "");
        }
        // An empty village gets the message that matches the current wording: 小区 for homes, 楼盘 for
        // shops and offices.
        if (TextUtils.isEmpty(villageTv.getText().toString())) {
            if (xiaoquNameTv.getText().toString().equals("小区名称")) {
                ToastUtil.showToast(getContext(), "请选择小区");
            } else {
                ToastUtil.showToast(getContext(), "请选择楼盘");
            }
            return;
        }

        String stairs = "";
        if (TextUtils.isEmpty(floorEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入楼层");
            return;
        } else {
            stairs = floorEt.getText().toString().trim();
        }
        // Only the residential wording requires a layout, because the row is hidden otherwise.
        if (xiaoquNameTv.getText().toString().equals("小区名称")) {
            if (TextUtils.isEmpty(layoutTv.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请选择户型");
                return;
            }
        }
        // The layout text is split around 室, 厅 and 卫 into bare numbers. For example "3室2厅1卫" gives
        // shiString "3", tingString "2" and weiString "1", replacing the "1室"-style wheel values
        // before the request is sent. The row is hidden and empty for a shop or an office.
        if (!TextUtils.isEmpty(layoutTv.getText().toString().trim())) {
        shiString = layoutTv.getText().toString().substring(0, layoutTv.getText().toString().indexOf("室"));
        tingString = layoutTv.getText().toString().substring(layoutTv.getText().toString().indexOf("室") + 1, layoutTv.getText().toString().indexOf("厅"));
        weiString = layoutTv.getText().toString().substring(layoutTv.getText().toString().indexOf("厅") + 1, layoutTv.getText().toString().indexOf("卫"));
        }
        String jzMj = "";
        if (TextUtils.isEmpty(builtAreaSizeEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入建筑面积");
            return;
        } else {
            jzMj = builtAreaSizeEt.getText().toString().trim();
        }
        String ntMj = "";
        if (TextUtils.isEmpty(innerAreaSizeEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入套内面积");
            return;
        } else {
            ntMj = innerAreaSizeEt.getText().toString().trim();
        }

        String price = "";
        if (TextUtils.isEmpty(priceEt.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入价格");
            return;
        } else {
            price = priceEt.getText().toString().trim();
        }

        int renovation;
        GridChooseAdapter.ChooseBean chooseBean = decorateTypeAdapter.getSingleChoose();
        // A grid with nothing chosen returns null here, which stops the save with a toast.
        if (chooseBean == null) {
            ToastUtil.showToast(getContext(), "请选择装修类别");
            return;
        }
        String name = chooseBean.getShowText();
        int local_decorate = -1;
        // The mapping takes two steps. The label becomes a local index from 0 to 5, and renovation
        // is that index plus one. For example, 毛坯 gives 4 and then 5. A label without a case keeps
        // -1 and falls to the default of 1.
        switch (name) {
            case "中装":
                local_decorate = 1;
                break;
            case "其它":
                local_decorate = 5;
                break;
            case "毛坯":
                local_decorate = 4;
                break;
            case "简装":
                local_decorate = 2;
                break;
            case "精装":
                local_decorate = 0;
                break;
            case "豪装":
                local_decorate = 3;
                break;

        }
        switch (local_decorate) {
            case 0:
                renovation = 1;//精装
                break;
            case 1:
                renovation = 2;//中装
                break;
            case 2:
                renovation = 3;//简装
                break;
            case 3:
                renovation = 4;//豪装
                break;
            case 4:
                renovation = 5;//毛坯
                break;
            case 5:
                renovation = 6;//其它
                break;
            default:
                renovation = 1;//精装
                break;
        }

        String trait = "";
        // Features are joined with commas in the order getChooseList returns them. For example,
        // 近地铁 and 交通方便 give "近地铁,交通方便". At least one feature is required.
        List<GridChooseAdapter.ChooseBean> chooseList = houseFeatureAdapter.getChooseList();
        if (chooseList == null || chooseList.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择房源特色");
            return;
        } else {
            if (chooseList == null || chooseList.size() == 0) {

            } else {
                for (GridChooseAdapter.ChooseBean chooseBean1 : chooseList) {
                    trait += chooseBean1.getShowText() + (chooseList.indexOf(chooseBean1) == chooseList.size() - 1 ? "" : ",");
                }
            }
        }

        String configure = "";
        List<GridChooseAdapter.ChooseBean> peiList = supportingAdapter.getChooseList();
        if (peiList == null || peiList.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择配套设施");
            return;
        } else {
            if (chooseList == null || chooseList.size() == 0 || chooseList == null || chooseList.size() == 0) {

            } else {
                // Each facility label becomes its code, with a comma after every code except the
                // one for the last list entry. For example, 床 then 空调 give "1,6". A label without
                // a case adds nothing.
                for (GridChooseAdapter.ChooseBean chooseBean1 : peiList) {
                    switch (chooseBean1.getShowText()) {
                        case "冰箱":
                            configure += 7 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "床":
                            configure += 1 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "宽带":
                            configure += 2 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "电视":
                            configure += 3 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "暖气":
                            configure += 4 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "洗衣机":
                            configure += 5 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "空调":
                            configure += 6 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                        case "热水器":
                            configure += 8 + (peiList.indexOf(chooseBean1) == peiList.size() - 1 ? "" : ",");
                            break;
                    }
                }
            }
        }

        String orientation = "";
        GridChooseAdapter.ChooseBean chooseBean2 = oriAdapter.getSingleChoose();
        if (chooseBean2 == null) {
            ToastUtil.showToast(getContext(), "请选择朝向");
            return;
        }
        orientation = chooseBean2.getShowText();

        String title = "";
        if (TextUtils.isEmpty(houseTitleEt.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入房源标题");
            return;
        } else {
            title = houseTitleEt.getText().toString();
        }
        String content = "";
        if (TextUtils.isEmpty(houseDesEt.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入房源概况");
            return;
        } else {
            content = houseDesEt.getText().toString();
        }


        // The cover is checked before the gallery count, and the gallery needs at least three
        // pictures.
        if (images2.size() < 1) {
            ToastUtil.showToast(getContext(), "请选择封面图");
            return;
        }

        if (images.size() < 3) {
            ToastUtil.showToast(getContext(), "房源图片最少3张");
            return;
        } else {
            //先上传图片
            ArrayList<String> imagePathList = new ArrayList<>();
            ArrayList<String> imagePathList2 = new ArrayList<>();

            // Only the first cover entry is uploaded, since the cover adapter holds at most one.
            imagePathList2.add((String) images2.get(0));
            for (int i = 0; i < images.size(); i++) {
                imagePathList.add((String) images.get(i));
            }
            if (imagePathList.size() > 0) {
                // The gallery and cover paths are uploaded first. The form values are carried
                // along and sent only after both uploads return ids.
                uploadImageAndRelease(imagePathList, imagePathList2, 1, house_type, 0, commissionBargainingTvOk, resourcesTvOk,
                        commission, stairs, "", jzMj, ntMj, price, renovation,
                        trait, configure, orientation, title, content);
            }
        }

    }


    /**
     * Uploads the gallery and then, inside its success callback, the cover, so the two requests
     * run one after the other. Each id list is comma-joined with the trailing comma cut, and the
     * listing is released only when both lists are non-empty. A failure at either step hides the
     * progress, shows a toast and ends the chain. releaseHouse is called with a literal 1, a 0 and
     * an empty location.
     */
    private void uploadImageAndRelease(final ArrayList<String> imagePathList, ArrayList<String> imagePathList2, int attestation, final int houseType, int commissionDeadline,
                                       final int commissionBargaining, final int resources,
                                       final String commission, final String stairs, final String location, final String area, final String proportionIn,
                                       final String price, final int renovation,
                                       final String trait, final String configure, final String orientation,
                                       final String title, final String content) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path becomes a form part named "upload_name[]" that carries the raw file bytes as
        // application/octet-stream under the file's own name.
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            //从File构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            multipartBuilder.addFormDataPart("upload_name[]", file.getName(), requestBody);
        }
        // Progress is shown before each upload, and each callback dismisses it before starting the
        // next step.
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(multipartBuilder.build()), new Consumer<TResponse<List<ImageInfo>>>() {
            @Override
            public void accept(TResponse<List<ImageInfo>> listTResponse) throws Exception {
                dismissProgress();
                img_id = "";
                // Ids are joined in response order, each followed by a comma that is cut at the
                // end. For example, ids 11 and 12 build "11,12," and then become "11,12".
                for (ImageInfo imageInfo : listTResponse.data) {
                    img_id += imageInfo.getImg_id() + ",";
                }
                // Any ImageBean entries in images add their existing ids after the newly uploaded
                // ones.
                for (Object o : images) {
                    if (o instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                        img_id += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) o).getImg_id() + ",";
                    }
                }

                if (img_id.endsWith(",")) {
                    img_id = img_id.substring(0, img_id.length() - 1);
                }
                // The cover goes up in a separate multipart body of its own, built the same way as
                // the gallery body.
                MultipartBody.Builder multipartBuilder2 = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (int i = 0; i < imagePathList2.size(); i++) {
                    File file2 = new File(imagePathList2.get(i));
                    //从File构建RequestBody
                    RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/octet-stream"), file2);

                    multipartBuilder2.addFormDataPart("upload_name[]", file2.getName(), requestBody2);
                }
                showProgress("上传图片...");
                sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(multipartBuilder2.build()), new Consumer<TResponse<List<ImageInfo>>>() {
                    @Override
                    public void accept(TResponse<List<ImageInfo>> listTResponse) throws Exception {
                        dismissProgress();
                        coverPhotoId = "";
                        for (ImageInfo imageInfo : listTResponse.data) {
                            coverPhotoId += imageInfo.getImg_id() + ",";
                        }
                        // ImageBean entries in images2 add their existing ids to the cover list in
                        // the same way.
                        for (Object o : images2) {
                            if (o instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) {
                                coverPhotoId += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean) o).getImg_id() + ",";
                            }
                        }
                        if (coverPhotoId.endsWith(",")) {
                            coverPhotoId = coverPhotoId.substring(0, coverPhotoId.length() - 1);
                        }
                        // Both id strings must be non-empty. Otherwise the chain ends with no
                        // release request and no message.
                        if (!TextUtils.isEmpty(coverPhotoId) && !TextUtils.isEmpty(img_id)) {
                            // This is a positional call. The literal 1 fills releaseHouse's
                            // houseType, and the mapped type code fills houseType1.
                            releaseHouse(1, houseType, 0, commissionBargaining, resources,
                                    commission, stairs, "", area, proportionIn,
                                    price, renovation, trait,
                                    configure, 0, orientation,
                                    img_id, coverPhotoId, title, content);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ToastUtil.showToast(getContext(), "上传图片失败，请重试");
                    }
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgress();
                ToastUtil.showToast(getContext(), "上传图片失败，请重试");
            }
        });
    }

    /**
     * With no mInfo this creates a house. Otherwise it updates the house with mInfo's id. Room
     * counts come from the shiString, tingString and weiString fields, which save() has just
     * overwritten; a shop or an office (layout row hidden) sends none. The community comes from
     * communityName. Arguments are positional and must follow the service's parameter order.
     */
    private void releaseHouse(
            final int houseType, final int houseType1, int commissionDeadline,
            final int commissionBargaining, final int resources,
            final String commission, final String stairs, final String location,
            final String area, final String proportionIn,
            final String price, final int renovation,
            final String trait, final String configure,
            int attestation, final String orientation,
            final String img, final String headImg,
            final String title, final String content) {
        boolean layout = layoutLinear.getVisibility() == View.VISIBLE;
        String shi = layout ? shiString : null, ting = layout ? tingString : null, wei = layout ? weiString : null;
        if (mInfo == null) {
            showProgress("发布房源...");
            // Create and update send the same positional list, except that update puts the listing
            // id in front.
            sendRequest(CommonServiceFactory.getInstance().commonService().releaseHouse(
                    ParamsManager.getInstance().getUser().getUser_id(),
                    houseType, houseType1, title, commission,
                    communityName, "", shi, ting,
                    wei, area,
                    proportionIn, price, resources, renovation, trait,
                    orientation, content, stairs, configure,
                    img, commissionBargaining, 0, "", headImg), new Consumer<TResponse<Object>>() {
                @Override
                public void accept(TResponse<Object> listTResponse) throws Exception {
                    dismissProgress();
                    final MenDianDialog dialog = new MenDianDialog(getContext());
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitleText("提交成功");
                    dialog.setINfoText("选择下一步操作");
                    // The left button, 返回首页, closes the host activity and the dialog. The right
                    // button, 查看房源, closes the activity and opens MyHouseActivity from the same
                    // activity reference.
                    dialog.setLeftButton("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("查看房源", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                            MyHouseActivity.launch(getActivity());
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    ToastUtil.showToast(getContext(), "发布房源失败,请重试");
                }
            });
        } else {
            // Edit path: the same values go to houseUpdate with the listing's id. Success shows a
            // toast and closes the screen.
            showProgress("修改房源...");
            //编辑房源
            sendRequest(CommonServiceFactory.getInstance().commonService().houseUpdate(
                    mInfo.getHouseDetailInfo().getId(),
                    ParamsManager.getInstance().getUser().getUser_id(),
                    houseType, houseType1,
                    title, commission,
                    communityName, "", shi, ting,
                    wei, area,
                    proportionIn, price, resources, renovation, trait,
                    orientation, content, stairs, configure,
                    img, commissionBargaining, 0, "", headImg), new Consumer<TResponse<Object>>() {
                @Override
                public void accept(TResponse<Object> listTResponse) throws Exception {
                    dismissProgress();
                    ToastUtil.showToast(getContext(), "修改房源成功");
                    getActivity().finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    ToastUtil.showToast(getContext(), "修改房源失败");
                }
            });
        }
    }


    /**
     * Builds a two-group picker, 区域 and 地铁, from data that AssetHelper loads, with invalid entries
     * removed by removeInvalid. The three-column popup is full width and 280dp tall, and it is
     * anchored to the bottom of main_layout in the host activity.
     */
    private void showSelectArea() {
        AreaInfo areaInfo = AssetHelper.getArearInfo(getActivity());
        SbwInfo sbwInfo = AssetHelper.getSbwInfo(getActivity());

        final ArrayList<Object> dataList = new ArrayList<>();
        StrConditionBean area = new StrConditionBean("区域");
        StrConditionBean metro = new StrConditionBean("地铁");
        ArrayList<ConditionBean> areaList = new ArrayList<>();
        areaList.addAll(AreaInfo.removeInvalid(areaInfo.getData()));
        area.setSubitems(areaList);
        ArrayList<ConditionBean> sbwList = new ArrayList<>();
        sbwList.addAll(SbwInfo.removeInvalid(sbwInfo.getData()));
        metro.setSubitems(sbwList);
        dataList.add(area);
        dataList.add(metro);
        ConditionThreeColPopup window = new ConditionThreeColPopup(getActivity(), WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 280.0f));
        window.setDataSource(dataList);
        window.setTitle("选择地区");
        window.setCallBack(new ConditionThreeColPopup.CallBack() {
            @Override
            public void result(ConditionBean condition1, ConditionBean condition2, ConditionBean condition3) {
                // The third column holds an AreaBean under 区域 or an SbwBean under 地铁. In either
                // case its area name fills areaTv.
                if (condition3 instanceof AreaInfo.AreaBean) {
                    areaTv.setText(((AreaInfo.AreaBean) condition3).getArea_name());
                } else {
                    areaTv.setText(((SbwInfo.SbwBean) condition3).getArea_name());
                }
            }
        });
        window.showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns a fixed list of six string conditions starting with 不限. The list is loosely typed,
     * so getConditionBean casts its elements back.
     */
    private ArrayList<? super ConditionBean> getPopupDataList() {
        ArrayList dataList = new ArrayList();
        dataList.add(new StrConditionBean("不限"));
        dataList.add(new StrConditionBean("中新城上城"));
        dataList.add(new StrConditionBean("重庆总部城"));
        dataList.add(new StrConditionBean("康德糖果盒"));
        dataList.add(new StrConditionBean("环保大厦"));
        dataList.add(new StrConditionBean("v8区"));

        return dataList;
    }

    /**
     * Casts the element at position back to ConditionBean. The position must be inside the list.
     */
    private ConditionBean getConditionBean(ArrayList<? super ConditionBean> dataList, int position) {
        return (ConditionBean) dataList.get(position);
    }

}
