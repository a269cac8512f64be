/*
 * Lets an agent fill in and submit a rental listing, either as a new one or, when a
 * SecondHouseDetailsInfo arrives under "extra_data", as an edit of an existing one. onViewCreated
 * builds the choice grids, the picture grids and the text counters; in edit mode initViewValue
 * then prefills them and downloads the existing pictures to local files on background threads. A
 * tap on submit runs save, which checks the fields in a fixed order and stops at the first gap
 * with a toast. Once all checks pass, uploadImageAndRelease uploads the gallery pictures and then
 * the cover, and hands both id lists to releaseHouse, which creates or updates the listing.
 * Several fields carry state between these steps: limit decides where photo results go, the
 * shi/ting/wei strings hold the layout, and communityName holds the chosen village id.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ReleaseRentHouseFragment extends BaseFragment{
    @BindView(R.id.house_type_rv)
    RecyclerView houseTypeRv;
    @BindView(R.id.rent_type_rv)
    RecyclerView rentTypeRv;
    @BindView(R.id.payment_method_rv)
    RecyclerView paymentMethodRv;
    @BindView(R.id.resources_tv)
    CheckBox resourcesTv;
    @BindView(R.id.commissionBargaining_tv)
    CheckBox commissionBargainingTv;
    @BindView(R.id.fangan_layout1)
    LinearLayout fanganLayout1;
    @BindView(R.id.commission_method_cb1)
    TextView commissionMethodCb1;
    @BindView(R.id.commission_method_edit1)
    EditText commissionMethodEdit1;
    @BindView(R.id.fangan_layout2)
    LinearLayout fanganLayout2;

    @BindView(R.id.commission_method_cb2)
    TextView commissionMethodCb2;
    @BindView(R.id.commission_method_edit2)
    EditText commissionMethodEdit2;
    @BindView(R.id.village_tv)
    TextView villageTv;
    @BindView(R.id.floor_et)
    EditText floorEt;
    @BindView(R.id.layout_tv)
    TextView layoutTv;
    @BindView(R.id.built_area_size_et)
    EditText builtAreaSizeEt;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.decorate_typ_rv)
    RecyclerView decorateTypeRv;
    @BindView(R.id.orientations_rv)
    RecyclerView orientationsRv;
    @BindView(R.id.supporting_facilities_rv)
    RecyclerView supportingFacilitiesRv;
    @BindView(R.id.house_feature_rv)
    RecyclerView houseFeatureRv;
    @BindView(R.id.house_title_et)
    EditText houseTitleEt;
    Unbinder unbinder;


    /**
     * Opens this fragment inside TitleBarFragmentActivity with an edit title and puts info under
     * "extra_data". onViewCreated reads that key, and a non-null value makes releaseHouse update
     * the listing instead of creating one. Passing null leaves mInfo null, so the form opens blank
     * and submits as a new listing.
     */
    public static void launch(Context context,SecondHouseDetailsInfo info){
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data",info);
        context.startActivity(TitleBarFragmentActivity.createIntent(context,"编辑租房房源", bundle, ReleaseRentHouseFragment.class));
    }
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.pic_rv2)
    RecyclerView picRv2;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.house_title_index_tv)
    TextView houseTitleIndexTv;
    @BindView(R.id.house_des_et)
    EditText houseDesEt;
    @BindView(R.id.house_des_index_tv)
    TextView houseDesIndexTv;
    @BindView(R.id.dong_et)
    EditText dongEt;
    @BindView(R.id.hao_et)
    EditText haoEt;
    @BindView(R.id.shi_et)
    EditText shiEt;
    @BindView(R.id.ting_et)
    EditText tingEt;
    @BindView(R.id.wei_et)
    EditText weiEt;
    @BindView(R.id.inner_area_size_et)
    EditText innerAreaSizeEt;
    @BindView(R.id.rent_linear)
    LinearLayout rentLinear;
    @BindView(R.id.lou_et)
    EditText louEt;
    @BindView(R.id.qi_et)
    EditText qiEt;
    @BindView(R.id.layout_linear)
    LinearLayout layoutLinear;
    @BindView(R.id.xiaoqu_name_tv)
    TextView xiaoquNameTv;
    /**
     * Choice grids built in onViewCreated. save reads houseType, rentType, paymentMethod,
     * decorateType and ori with getSingleChoose, and reads houseFeature and supporting as lists
     * with getChooseList.
     */
    GridChooseAdapter houseTypeAdapter;
    GridChooseAdapter rentTypeAdapter;
    GridChooseAdapter paymentMethodAdapter;
    GridChooseAdapter decorateTypeAdapter;
    GridChooseAdapter houseFeatureAdapter;
    GridChooseAdapter supportingAdapter;
    GridChooseAdapter oriAdapter;
    /**
     * Picture grids over images (gallery) and images2 (cover). Each adapter holds the same list
     * object this fragment changes, and is refreshed with notifyDataSetChanged after every add or
     * remove.
     */
    PicAdapter mPicAdapter;
    ViewPicAdapter mPicAdapter2;
    /**
     * Entries are added as local file paths in String form, either from the photo picker in
     * takeSuccess or from Glide's cache in initViewValue. save uploads only the String entries of
     * images and casts the first entry of images2 to String.
     */
    ArrayList<Object> images = new ArrayList<>();
    ArrayList<Object> images2 = new ArrayList<>();
    /**
     * Layout picker window. It is built on the first tap on layout_linear and reused afterwards,
     * so its wheel listeners and the values they picked survive between openings.
     */
    SuspensionWindow window;
    /**
     * Parts of the layout as picked on the wheels, each keeping its suffix. The picker's finish
     * button joins them into layoutTv, save parses layoutTv back into them, and releaseHouse
     * strips the suffixes, so "2室" is sent as "2". The defaults apply when a wheel is never moved.
     */
    private String shiString = "1室";
    private String tingString = "1厅";
    private String weiString = "1卫";

    /**
     * These limits only feed the counter labels beside the title and description fields.
     */
    private static final int LIMIT_HOUSE_TITLE = 20;
    private static final int LIMIT_HOUSE_DES = 1000;
    /**
     * Holds the village id, not its display name. It is set from VillageSelectEvent.getId() or, in
     * edit mode, from village_id, and is sent to the server as the community argument.
     */
    private String communityName;
    /**
     * Comma-joined server ids of the uploaded gallery pictures and of the cover. Both are reset
     * and rebuilt from the response on every upload.
     */
    private String img_id = "";
    private String coverPhotoId = "";
    /**
     * The gallery add button sets this to 100 and the cover add button sets it to 1 before a
     * picker opens, and takeSuccess reads it to choose the list that receives the result. While it
     * is still 0, a result goes into neither list.
     */
    private int limit = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens here so that every @BindView field is set before onViewCreated
        // configures the views.
        View view = inflater.inflate(R.layout.fragment_release_rent_house,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * The listing being edited, or null when creating a new one; releaseHouse branches on it.
     */
    SecondHouseDetailsInfo mInfo;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mInfo = getArguments().getParcelable("extra_data");
        }
        // Three property types, with the first preselected. The listener only adapts the form: 住宅
        // shows both the layout row and the rent row, 写字楼 hides the layout row, and 公寓 hides the
        // rent row. save later checks the label set here to decide whether a layout is required
        // and which village toast to show.
        houseTypeAdapter = new GridChooseAdapter(getActivity(),true,null,"住宅","写字楼","公寓");
        houseTypeAdapter.setRecycleView(houseTypeRv,4);
        houseTypeAdapter.setChoose(0);
        houseTypeAdapter.setOnItemClickListener(new GridChooseAdapter.OnItemClickListener() {
            @Override
            public void onClick(String name) {
                switch (name){
                    case "住宅":
                        xiaoquNameTv.setText("小区名称");
                        villageTv.setHint("请选择小区");
                        layoutLinear.setVisibility(View.VISIBLE);
                        rentLinear.setVisibility(View.VISIBLE);
                        break;
                    case "写字楼":
                        xiaoquNameTv.setText("楼盘名称");
                        villageTv.setHint("请选择楼盘");
                        layoutLinear.setVisibility(View.GONE);
                        rentLinear.setVisibility(View.VISIBLE);
                        break;
                    case "公寓":
                        xiaoquNameTv.setText("小区名称");
                        villageTv.setHint("请选择小区");
                        layoutLinear.setVisibility(View.VISIBLE);
                        rentLinear.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The remaining single-choice grids start with their first item chosen, so a fresh form
        // already has a rent type, payment method and decoration class. The orientation grid has
        // no preset.
        rentTypeAdapter = new GridChooseAdapter(getActivity(),true,null,"整租","合租");
        rentTypeAdapter.setRecycleView(rentTypeRv,4);
        rentTypeAdapter.setChoose(0);
        paymentMethodAdapter = new GridChooseAdapter(getActivity(),true,null,"押一付一","押一付三","半年付","年付");
        paymentMethodAdapter.setRecycleView(paymentMethodRv,4);
        paymentMethodAdapter.setChoose(0);
        decorateTypeAdapter = new GridChooseAdapter(getActivity(),true,null,"精装","中装","简装","豪装","毛坯","其它");
        decorateTypeAdapter.setRecycleView(decorateTypeRv,4);
        decorateTypeAdapter.setChoose(0);
        // Multi-choice feature grid with an extra add control. Its listener opens a dialog whose
        // input a LengthFilter caps at six characters. Empty text is refused with a toast; any
        // other text becomes a new ChooseBean added to the grid.
        houseFeatureAdapter = new GridChooseAdapter(getActivity(),false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setTitle("添加房源特色");
                dialog.setCancelBtnVisible(true);
                dialog.setHintEditText("请输入房源特色");
                EditText editText = dialog.getContentEditView();
                InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                editText.setFilters(filters);
                dialog.setOkBtn("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(editText.getText().toString())){
                            ToastUtil.showToast(getContext(),"请输入房源特色");
                            return;
                        }
                        houseFeatureAdapter.addBean(new GridChooseAdapter.ChooseBean(editText.getText().toString()));
                    }
                });
                dialog.show();
            }
        }, "近地铁","领包入住","交通方便");
        houseFeatureAdapter.setRecycleView(houseFeatureRv,4);
        // The order of these facility labels matches the codes 1 to 8 that save sends for them.
        supportingAdapter = new GridChooseAdapter(getActivity(),false,null,"床","宽带","电视","暖气","洗衣机","空调","冰箱","热水器");
        supportingAdapter.setRecycleView(supportingFacilitiesRv,4);
        oriAdapter = new GridChooseAdapter(getActivity(),true,null,"朝东","朝南","朝西","朝北","南北");
        oriAdapter.setRecycleView(orientationsRv,4);
        // Gallery grid, given 100 as its third argument. The add callback sets limit to 100 before
        // showing the action sheet, so both taking and selecting append their results to images.
        // Option 1 calls picBySelect(100), and BUTTON_NEGATIVE does nothing.
        mPicAdapter = new PicAdapter(getActivity(),images,100, new PicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 100;
                List<String> menus = new ArrayList<>();
                menus.add("拍照");
                menus.add("相册");
                ActionSheet actionSheet = new ActionSheet(getActivity(),
                        null,menus,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case 0:
                                        picByTake();
                                        break;
                                    case 1:
                                        picBySelect(100);

                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        }
                );
                actionSheet.show();
            }
        }, new PicAdapter.DeleteListener() {
            @Override
            public void deleted(int pos) {
                // Removes by adapter position, so positions in the grid must match indexes in
                // images one to one.
                images.remove(pos);
                mPicAdapter.notifyDataSetChanged();
            }
        });
        mPicAdapter.setRecycleView(picRv,3);
        // Cover grid built the same way with 1: limit becomes 1, so results go to images2, and the
        // album option calls picBySelect(1).
        mPicAdapter2 = new ViewPicAdapter(getActivity(),images2,1, new ViewPicAdapter.AddListener() {
            @Override
            public void addPic() {
                limit = 1;
                List<String> menus = new ArrayList<>();
                menus.add("拍照");
                menus.add("相册");
                ActionSheet actionSheet = new ActionSheet(getActivity(),
                        null,menus,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case 0:
                                        picByTake();
                                        break;
                                    case 1:
                                        picBySelect(1);

                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        }
                );
                actionSheet.show();
            }
        }, new ViewPicAdapter.DeleteListener() {
            @Override
            public void deleted(int pos) {
                images2.remove(pos);
                mPicAdapter2.notifyDataSetChanged();
            }
        });
        mPicAdapter2.setRecycleView(picRv2,3);
        // The counters start at 0 and each watcher rewrites its label from the current length
        // after every edit; a 12-character title shows "12/20". setText in initViewValue also
        // fires these watchers, so prefilled fields show their real length.
        houseTitleIndexTv.setText("0/"+LIMIT_HOUSE_TITLE);
        houseDesIndexTv.setText("0/"+LIMIT_HOUSE_DES);
        houseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                houseTitleIndexTv.setText(editable.length()+"/"+LIMIT_HOUSE_TITLE);
            }
        });
        houseDesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                houseDesIndexTv.setText(editable.length()+"/"+LIMIT_HOUSE_DES);
            }
        });
        // Only events not flagged as second-house update this form. The village name is shown and
        // its id is kept in communityName for the request.
        subscribeEvent(VillageSelectEvent.class,event -> {
            if (!event.isSecondHouse()){
                villageTv.setText(event.getName());
                communityName = event.getId();
            }
        });
        // Prefill runs last, after every adapter and watcher exists, so the setChooseChecked calls
        // and the watched setText calls take effect.
        if (mInfo!=null){
            initViewValue(mInfo);
        }
    }

    /**
     * Copies a saved listing into the form, mostly by checking grid items by their text. Pictures
     * arrive later, as each background download completes.
     */
    private void initViewValue(SecondHouseDetailsInfo info) {
        SecondHouseDetailsInfo.HouseDetailInfoBean houseInfo = info.getHouseDetailInfo();
        houseTypeAdapter.setChooseChecked(houseInfo.getHouseType());
        // A renting type of 1 checks index 0 (整租); any other value checks index 1 (合租).
        rentTypeAdapter.setChooseChecked(houseInfo.getRentingType() == 1?0:1);
        commissionBargainingTv.setChecked(houseInfo.getCommissionBargaining() == 1);
        if (!TextUtils.isEmpty(houseInfo.getPaymentMethod())){
            paymentMethodAdapter.setChooseChecked(houseInfo.getPaymentMethod());
        }
        resourcesTv.setChecked(houseInfo.getResources() == 1);
        // The plan-one prefix is eight characters long. For "房源方收取总佣金5%", substring(8) gives "5%"
        // and removing "%" leaves "5". Any other text selects plan two and shows everything after
        // its first seven characters, minus "万". This reverses how save builds commission.
        if (houseInfo.getCommission().startsWith("房源方收取总佣金")){
            fanganLayout1.setSelected(true);
            fanganLayout2.setSelected(false);
            commissionMethodEdit1.setText(houseInfo.getCommission().substring(8,houseInfo.getCommission().length()).replace("%",""));
        }else {
            fanganLayout1.setSelected(false);
            fanganLayout2.setSelected(true);
            commissionMethodEdit2.setText(houseInfo.getCommission().substring(7,houseInfo.getCommission().length()).replace("万",""));
        }
        villageTv.setText(houseInfo.getVillage());
        // Appending "" turns the id into the String form that communityName keeps.
        communityName = houseInfo.getVillage_id() +"";
        floorEt.setText(houseInfo.getStairsRate());
        String layout = houseInfo.getLayout();
        layoutTv.setText(layout);
        builtAreaSizeEt.setText(houseInfo.getArea());
        innerAreaSizeEt.setText(houseInfo.getInnerArea());
        priceEt.setText(houseInfo.getPrice()+"");
        decorateTypeAdapter.setChooseChecked(houseInfo.getRenovate());
        // Saved features and facilities are matched to grid items by name, one setChooseChecked
        // call each; null lists are skipped.
        if (houseInfo.getTrait()!=null){
            for (String s : houseInfo.getTrait()){
                houseFeatureAdapter.setChooseChecked(s);
            }
        }
        if (houseInfo.getHouseMatching()!=null){
            for (SecondHouseDetailsInfo.HouseDetailInfoBean.HouseMatchingBean bean : houseInfo.getHouseMatching()){
                supportingAdapter.setChooseChecked(bean.getTitle());
            }
        }
        oriAdapter.setChooseChecked(houseInfo.getOrientation());
        houseTitleEt.setText(houseInfo.getTitle());
        houseDesEt.setText(houseInfo.getContent());
        if (houseInfo.getImage()!=null){
            for (SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean imageBean : houseInfo.getImage()){
                // Each image gets its own thread because getImgPathFromCache blocks on a Glide
                // download. Paths are appended in the order the downloads finish, which may differ
                // from the server order. A failed download adds nothing.
                Thread th=new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Blocks this worker thread until Glide finishes; a null path means the
                        // download failed.
                        String path = getImgPathFromCache(Config.imgUrl+imageBean.getThumb_img());
                        Activity activity = getActivity();
                        // getActivity returns null once the fragment is detached, so a download
                        // that finishes after the screen is gone is dropped instead of being
                        // posted.
                        if (path == null || activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                images.add(path);
                                mPicAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                th.start();
            }
        }
        // The cover is fetched the same way on its own thread and goes into images2.
        if (!TextUtils.isEmpty(houseInfo.getPhoto())){
            Thread th=new Thread() {
              @Override
              public void run() {
                  super.run();
                  String path = getImgPathFromCache(Config.imgUrl+houseInfo.getPhoto());
                  Activity activity = getActivity();
                  if (path == null || activity == null) return;
                  activity.runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          images2.add(path);
                          mPicAdapter2.notifyDataSetChanged();
                      }
                  });
              }
            };
            th.start();
        }
    }

    /**
     * Downloads imgPath through Glide and returns the absolute path of the cached file, or null if
     * the wait is interrupted or the load fails. FutureTarget.get blocks until the file is ready,
     * so this must run off the main thread, as the workers in initViewValue do.
     */
    private String getImgPathFromCache(String imgPath){
        FutureTarget<File> target = null;
        File cacheFile = null;
        target = Glide.with(getContext())
                .load(imgPath)
                .downloadOnly(100, 100);
        try {
            cacheFile = target.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected boolean canTakePhoto() {
        return true;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Each photo callback wraps its value with Observable.just and passes a consumer to
        // executeUITask instead of touching views directly.
        executeUITask(Observable.just(""), str -> {
            ToastUtil.showToast(getContext(),"您取消了操作");
        },null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        executeUITask(Observable.just(msg), str->{
            getActivityHelper();
            ActivityUIHelper.toast(str,getActivity());
        },null);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        executeUITask(Observable.just(result), str->{
            if (str.getImages() != null) {
                for (TImage file : str.getImages()) {
                    // limit picks the target list: 1 sends each compressed path to the cover list
                    // and 100 sends it to the gallery. Any other value drops the result.
                    switch (limit){
                        case 1:
                            images2.add(file.getCompressPath());
                            mPicAdapter2.notifyDataSetChanged();
                            break;
                        case 100:
                            images.add(file.getCompressPath());
                            mPicAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        },null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
    @OnClick({R.id.village_tv, R.id.fangan_layout1, R.id.fangan_layout2, R.id.submit, R.id.area_layout, R.id.layout_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.village_tv:
                // Opens the village picker with mode 2. The choice comes back through the
                // VillageSelectEvent subscription in onViewCreated, not as a return value.
                VillageSelectActivity.launch(getActivity(),2);
                break;
            case R.id.fangan_layout1:
                // The two commission plans work as a radio pair through their selected state; save
                // reads which one is selected to choose the format.
                if (!fanganLayout1.isSelected()){
                    fanganLayout1.setSelected(true);
                    fanganLayout2.setSelected(false);
                }
                break;
            case R.id.fangan_layout2:
                if (!fanganLayout2.isSelected()){
                    fanganLayout1.setSelected(false);
                    fanganLayout2.setSelected(true);
                }
                break;
            case R.id.submit:
                save();
                break;
            case R.id.area_layout:
               showSelectArea();
                break;
            case R.id.layout_linear:
                // The window is built lazily, once. Each wheel lists 1 to 15 of its room kind,
                // does not wrap, and writes the picked label into its field.
                if (window == null) {
                    final List mOptionsItems1 = new ArrayList<>();
                    final List mOptionsItems2 = new ArrayList<>();
                    final List mOptionsItems3 = new ArrayList<>();
                    String[] str1 = {"1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室", "10室", "11室", "12室", "13室", "14室", "15室"};
                    String[] str2 = {"1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅", "10厅", "11厅", "12厅", "13厅", "14厅", "15厅"};
                    String[] str3 = {"1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫", "10卫", "11卫", "12卫", "13卫", "14卫", "15卫"};
                    for (int i = 0; i < str1.length; i++) {
                        mOptionsItems1.add(str1[i]);
                    }
                    for (int i = 0; i < str2.length; i++) {
                        mOptionsItems2.add(str2[i]);
                    }
                    for (int i = 0; i < str2.length; i++) {
                        mOptionsItems3.add(str3[i]);
                    }
                    window = new SuspensionWindow(getContext());
                    window.createWindow(0,0,-1,-1);
                    View layout = window.setView(R.layout.window_layout);
                    WheelView shi_wv = (WheelView) layout.findViewById(R.id.shi_wv);
                    shi_wv.setLineSpacingMultiplier(2.4f);
                    shi_wv.setTextSize(15f);
                    shi_wv.setCyclic(false);//是否无限滚动
                    shi_wv.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
                    shi_wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // An index equal to the list size falls back to the first entry, so
                            // get is not called past the end.
                            int cur = index;
                            if (index == mOptionsItems1.size()) {
                                cur = 0;
                            }
                            shiString = (String) mOptionsItems1.get(cur);
                        }
                    });

                    WheelView ting_wv =  layout.findViewById(R.id.ting_wv);
                    ting_wv.setLineSpacingMultiplier(2.4f);
                    ting_wv.setTextSize(15f);
                    ting_wv.setCyclic(false);//是否无限滚动
                    ting_wv.setAdapter(new ArrayWheelAdapter(mOptionsItems2));
                    ting_wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            int cur = index;
                            if (index == mOptionsItems2.size()) {
                                cur = 0;
                            }
                            tingString = (String) mOptionsItems2.get(cur);

                        }
                    });

                    WheelView wei_wv =  layout.findViewById(R.id.wei_wv);
                    wei_wv.setLineSpacingMultiplier(2.4f);
                    wei_wv.setTextSize(15f);
                    wei_wv.setCyclic(false);//是否无限滚动
                    wei_wv.setAdapter(new ArrayWheelAdapter(mOptionsItems3));
                    wei_wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            int cur = index;
                            if (index == mOptionsItems3.size()) {
                                cur = 0;
                            }
                            weiString = (String) mOptionsItems3.get(cur);
                        }
                    });

                    layout.findViewById(R.id.cancel_linear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.hidePopupWindow();
                        }
                    });
                    layout.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.hidePopupWindow();
                        }
                    });

                    layout.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins the three picks in order, so "3室", "2厅" and "1卫" become
                            // "3室2厅1卫"; save parses exactly this order. The cancel buttons hide
                            // the window without changing layoutTv, but the picked values stay in
                            // the fields.
                            layoutTv.setText(shiString+tingString+weiString);
                            window.hidePopupWindow();
                        }
                    });

                }
                // Shows the window on every tap, whether it was just built or is being reused.
                window.PopupWindow();
                break;
        }
    }

    /**
     * Validates the form from top to bottom and converts it into request values. The first missing
     * item shows a toast and returns, so nothing is uploaded. Checks run in this order: house
     * type, rent type, commission plan and value, village, floor, layout, both areas, rent,
     * payment, decoration, features, facilities, orientation, title, description, cover, and at
     * least three gallery pictures.
     */
    private void save() {
        int type;
        GridChooseAdapter.ChooseBean bean = houseTypeAdapter.getSingleChoose();
        if (bean ==null){
            ToastUtil.showToast(getContext(),"请选择房屋类型");
            return;
        }
        String typeName = bean.getShowText();
        // Two-step mapping from label to server code: 住宅 gives 0 and then 1, 公寓 gives 2 and then
        // 6, and 写字楼 gives 5 and then 3. A label the switch does not match leaves houseType at -1.
        switch (typeName){
            case "住宅":
                type = 0;
                break;
            case "别墅":
                type = 1;
                break;
            case "公寓":
                type = 2;
                break;
            case "商铺":
                type = 3;
                break;
            case "商业街":
                type = 4;
                break;
            case "写字楼":
                type = 5;
                break;
            default:
                type = -1;
        }
        int houseType = -1;
        switch (type){
            case 0:
                houseType = 1;
                break;
            case 2:
                houseType = 6;
                break;
            case 5:
                houseType = 3;
                break;
            case 4:
                houseType = 5;
                break;
            case 3:
                houseType = 4;
                break;
            case 1:
                houseType = 2;
                break;
        }
        int rentType=-1;
        // 整租 sends 1 and 合租 sends 2, matching how initViewValue maps renting type 1 back to
        // index 0. Tapping the preselected choice again leaves none chosen.
        bean = rentTypeAdapter.getSingleChoose();
        if (bean==null){
            ToastUtil.showToast(getContext(),"请选择出租方式");
            return;
        }
        switch (bean.getShowText()){
            case "整租":
                rentType = 1;
                break;
            case "合租":
                rentType =2;
                break;
        }
        // Both checkbox states become 1 or 0 flags for the request.
        int isHour = commissionBargainingTv.isChecked()?1:0;
        int isHouse = resourcesTv.isChecked()?1:0;
        if (!fanganLayout1.isSelected() && !fanganLayout2.isSelected()){
            ToastUtil.showToast(getContext(),"请选择佣金收费标准");
            return;
        }
        String commission;
        // Plan one joins the label text, the trimmed number and "%", then removes any "方案一：". Plan
        // two does the same with "万" and "方案二：". initViewValue parses these strings back.
        if (fanganLayout1.isSelected()){
            if (TextUtils.isEmpty(commissionMethodEdit1.getText().toString().trim())){
                ToastUtil.showToast(getContext(),"请选填写佣金方案一收费比例");
                return;
            }
            commission = commissionMethodCb1.getText()+commissionMethodEdit1.getText().toString().trim()+"%";
            commission = commission.replace("方案一：","");
        }else {
            if (TextUtils.isEmpty(commissionMethodEdit2.getText().toString().trim())){
                ToastUtil.showToast(getContext(),"请选填写佣金方案二收费金额");
                return;
            }
            commission = commissionMethodCb2.getText()+commissionMethodEdit2.getText().toString().trim()+"万";
            commission = commission.replace("方案二：","");
        }
        // The toast shown for an empty village depends on the label set by the house type
        // listener.
        if (TextUtils.isEmpty(villageTv.getText().toString())){
            if (xiaoquNameTv.getText().toString().equals("小区名称")){
                ToastUtil.showToast(getContext(),"请选择小区");
            }else {
                ToastUtil.showToast(getContext(),"请选择楼盘");
            }
            return;
        }
        if (TextUtils.isEmpty(floorEt.getText().toString().trim())){
            ToastUtil.showToast(getContext(),"请输入楼层");
            return;
        }
        // FN carries the floor text, and HL stays empty; both pass through to the request
        // unchanged.
        String FN = floorEt.getText().toString().trim();
        String HL = "";
        // Only 住宅 and 公寓 set this label to 小区名称, so only they require a layout. 写字楼 hides the
        // layout row and releaseHouse sends no layout counts for it.
        if (xiaoquNameTv.getText().toString().equals("小区名称")){
            if (TextUtils.isEmpty(layoutTv.getText().toString().trim())){
                ToastUtil.showToast(getContext(),"请选择户型");
                return;
            }
        }
        // the layout picker is hidden for office buildings, so the layout text may be empty
        if (!TextUtils.isEmpty(layoutTv.getText().toString().trim())){
            // This splits the picker text back into its three parts, keeping their suffixes.
            // "2室1厅1卫" becomes shiString "2室", tingString "1厅" and weiString "1卫".
            // The text must contain 室, 厅 and 卫 in that order, or substring throws
            // StringIndexOutOfBoundsException.
            shiString = layoutTv.getText().toString().substring(0,layoutTv.getText().toString().indexOf("室")+1);
            tingString = layoutTv.getText().toString().substring(layoutTv.getText().toString().indexOf("室")+1,layoutTv.getText().toString().indexOf("厅")+1);
            weiString = layoutTv.getText().toString().substring(layoutTv.getText().toString().indexOf("厅")+1,layoutTv.getText().toString().indexOf("卫")+1);
        }
        if (TextUtils.isEmpty(builtAreaSizeEt.getText().toString().trim())){
            ToastUtil.showToast(getContext(),"请输入建筑面积");
            return;
        }
        String BBP = builtAreaSizeEt.getText().toString().trim();
        if (TextUtils.isEmpty(innerAreaSizeEt.getText().toString().trim())){
            ToastUtil.showToast(getContext(),"请输入套内面积");
            return;
        }
        String land = innerAreaSizeEt.getText().toString().trim();
        if (TextUtils.isEmpty(priceEt.getText().toString().trim())){
            ToastUtil.showToast(getContext(),"请输入租金");
            return;
        }
        String rent = priceEt.getText().toString().trim();
        bean = paymentMethodAdapter.getSingleChoose();
        if (bean==null){
            ToastUtil.showToast(getContext(),"请选择付款方式");
            return;
        }
        String payment = bean.getChooseText();
        bean = decorateTypeAdapter.getSingleChoose();
        if (bean==null){
            ToastUtil.showToast(getContext(),"请选择装修类别");
            return;
        }
        typeName = bean.getShowText();
        // Decoration labels map in order to 1 to 6: 精装 is 1 and 其它 is 6. HD keeps its initial 1 if
        // no label matches.
        switch (typeName){
            case "精装":
                type = 0;
                break;
            case "中装":
                type = 1;
                break;
            case "简装":
                type = 2;
                break;
            case "豪装":
                type = 3;
                break;
            case "毛坯":
                type = 4;
                break;
            case "其它":
                type = 5;
                break;
            default:
                type = -1;
        }
        int HD =1;
        switch (type){
            case 0:
                HD =1 ;
                break;
            case 1:
                HD =2 ;
                break;
            case 2:
                HD =3 ;
                break;
            case 3:
                HD =4 ;
                break;
            case 4:
                HD =5 ;
                break;
            case 5:
                HD =6 ;
                break;
        }
        List<GridChooseAdapter.ChooseBean> beans = houseFeatureAdapter.getChooseList();
        if (beans == null || beans.size()==0){
            ToastUtil.showToast(getContext(),"请选择房源特色");
            return;
        }
        // Features are joined by their shown text with commas and no trailing comma, so 近地铁 and
        // 交通方便 give "近地铁,交通方便". The last item is found by comparing indexOf with the list size.
        String HT = "";
        if (beans != null && beans.size()!=0){
            for (GridChooseAdapter.ChooseBean bb : beans){
                HT = HT + bb.getShowText()+(beans.indexOf(bb)==beans.size()-1?"":",");
            }
        }

        beans = supportingAdapter.getChooseList();
        if (beans==null || beans.size()==0){
            ToastUtil.showToast(getContext(),"请选择配套设施");
            return;
        }
        // Facilities are sent as numeric codes joined by commas, so 床 and 空调 give "1,6".
        String TI ="";
        if (beans != null && beans.size()!=0){
            for (GridChooseAdapter.ChooseBean bb : beans){
                switch (bb.getShowText()){
                    case "床":
                        TI = TI + 1+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "宽带":
                        TI = TI + 2+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "电视":
                        TI = TI + 3+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "暖气":
                        TI = TI + 4+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "洗衣机":
                        TI = TI + 5+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "空调":
                        TI = TI + 6+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "冰箱":
                        TI = TI + 7+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                    case "热水器":
                        TI = TI + 8+(beans.indexOf(bb)==beans.size()-1?"":",");
                        break;
                }
            }
        }
        bean = oriAdapter.getSingleChoose();
        if (bean == null){
            ToastUtil.showToast(getContext(),"请选择朝向");
            return;
        }
        String OR = bean.getShowText();
        if (TextUtils.isEmpty(houseTitleEt.getText().toString())){
            ToastUtil.showToast(getContext(),"请输入房源标题");
            return;
        }
        String HTI = houseTitleEt.getText().toString();
        if (TextUtils.isEmpty(houseDesEt.getText().toString())){
            ToastUtil.showToast(getContext(),"请输入房源概况");
            return;
        }
        String HC = houseDesEt.getText().toString();
        // The cover is checked before the gallery: one cover and at least three gallery pictures
        // are required.
        if (images2.size()<1) {
            ToastUtil.showToast(getContext(),"请上传封面图");
            return;
        }
        if (images.size()<3){
            ToastUtil.showToast(getContext(),"房源图片最少3张");
            return;
        }
        // Only String entries are collected as upload paths, and the cover path is cast from the
        // first element of images2. The literal 2 passed below becomes newHouse in both requests.
        ArrayList<String> imgPath = new ArrayList<>();
        ArrayList<String> coverPath = new ArrayList<>();
        coverPath.add((String) images2.get(0));
        for (int i=0;i<images.size();i++){
            if (images.get(i) instanceof String) imgPath.add((String) images.get(i));
        }
        // The upload starts only when at least one gallery path was collected.
        if (imgPath.size()>0) uploadImageAndRelease(imgPath,coverPath,2,houseType,rentType,isHour,isHouse,commission,
                FN,HL,BBP,land,rent,HD,HT,TI,OR,HTI,HC,payment);
    }

    /**
     * Runs two uploads in sequence and then the release: first the gallery files, then the cover
     * from inside the first success handler. Each response's ids are joined into img_id or
     * coverPhotoId. A failure at either stage dismisses the progress dialog and shows a retry
     * toast, and no release request is sent.
     */
    private void uploadImageAndRelease(ArrayList<String> imgPath, ArrayList<String> coverPath, int newHouse, int houseType, int rentType, int isHour,
                                       int isHouse,String commission, String FN, String HL, String BBP, String land, String rent, int HD,
                                       String HT, String TI, String OR, String HTI, String HC, String payment) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imgPath.size(); i++) {
            File file = new File(imgPath.get(i));
            // Each file becomes an "upload_name[]" form part with its own file name and a generic
            // binary content type.
            builder.addFormDataPart("upload_name[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        showProgress("上传图片...");
        sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(builder.build()), (Consumer<TResponse<List<ImageInfo>>>) response -> {
            dismissProgress();
            // Ids are collected in response order: ids 11, 12 and 13 build "11,12,13,", and the
            // trailing comma is then cut to give "11,12,13". ImageBean entries in images would
            // also add their existing ids.
            List<ImageInfo> imgs = response.data;
            img_id = "";
            for (ImageInfo info : imgs){
                img_id  += info.getImg_id()+",";
            }
            for (Object obj :images){
                if(obj instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean){
                    img_id += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)obj).getImg_id()+",";
                }
            }
            if (img_id.endsWith(",")){
                img_id = img_id.substring(0,img_id.length()-1);
            }
            MultipartBody.Builder coverBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < coverPath.size(); i++) {
                File file = new File(coverPath.get(i));
                coverBuilder.addFormDataPart("upload_name[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            // The cover goes through the same upload endpoint with its own progress dialog, and
            // its ids are joined the same way into coverPhotoId.
            showProgress("上传图片...");
            sendRequest(CommonServiceFactory.getInstance().commonService().uploadImages(coverBuilder.build()), coverResponse -> {
                dismissProgress();
                List<ImageInfo> imgs1 = coverResponse.data;
                coverPhotoId = "";
                for (ImageInfo info : imgs1){
                    coverPhotoId  += info.getImg_id()+",";
                }
                for (Object obj :images2){
                    if(obj instanceof SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean){
                        coverPhotoId += ((SecondHouseDetailsInfo.HouseDetailInfoBean.ImageBean)obj).getImg_id()+",";
                    }
                }
                // After the trailing comma is trimmed, the release is sent only if both id strings
                // are non-empty.
                if (coverPhotoId.endsWith(",")){
                    coverPhotoId = coverPhotoId.substring(0,coverPhotoId.length()-1);
                }
                //发房
                if (!TextUtils.isEmpty(coverPhotoId) && !TextUtils.isEmpty(img_id)){
                    releaseHouse(newHouse,isHour,isHouse,FN,HL,BBP,land,rent,OR,HTI,HC, payment,houseType,HD,HT, TI,rentType,commission,img_id,coverPhotoId);
                }
            }, e -> {
                dismissProgress();
                ToastUtil.showToast(getContext(), "上传图片失败，请重试");
            });
        }, e -> {
            dismissProgress();
            ToastUtil.showToast(getContext(), "上传图片失败，请重试");
        });
    }

    /**
     * The layout counts are sent only while the layout row is visible, as bare numbers, and as
     * null otherwise (for example for 写字楼). With mInfo null this creates a listing; otherwise it
     * updates the listing with mInfo's id, passing the same values in a different parameter order.
     */
    private void releaseHouse(int newHouse, int isHour, int isHouse,String FN, String HL, String BBP, String land, String rent,String OR,String HTI,String HC,String payment,
                              int type, int HD, String HT, String TI, int rentType,String commission,String imgId,String coverPhotoId) {
        boolean layout = layoutLinear.getVisibility() == View.VISIBLE;
        String shi = layout ? shiString.replace("室","") : null, ting = layout ? tingString.replace("厅","") : null, wei = layout ? weiString.replace("卫","") : null;
        if(mInfo==null){
            showProgress("发布房源...");
            // The user id comes from ParamsManager's current user and is sent with both the create
            // and the update.
            sendRequest(CommonServiceFactory.getInstance().commonService().releaseHouse(ParamsManager.getInstance().getUser().getUser_id(), newHouse,type, HTI, commission, communityName, HL,
                    shi,ting,wei,
                    BBP, land, rent, isHouse, HD, HT, OR, HC, FN, TI, imgId,isHour, rentType,payment,coverPhotoId), (Consumer<TResponse>) response -> {
                dismissProgress();
                // On success a dialog offers two next steps: the left button finishes the host
                // activity and the right opens MyHouseActivity. A failure only dismisses the
                // progress dialog and shows a retry toast, keeping the form as filled.
                MenDianDialog dialog = new MenDianDialog(getContext());
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("提交成功");
                dialog.setINfoText("选择下一步操作");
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
                        MyHouseActivity.launch(getActivity());
                    }
                });
            }, e -> {
                dismissProgress();
                ToastUtil.showToast(getContext(),"发布房源失败，请重试");
            });
        }else {
            showProgress("修改房源...");
            // The update sends every value of the create call plus the listing id from mInfo.
            // Success shows a toast and finishes the host activity.
            sendRequest(CommonServiceFactory.getInstance().commonService().houseUpdate(mInfo.getHouseDetailInfo().getId(),ParamsManager.getInstance().getUser().getUser_id(),
                    newHouse,type,HTI,commission,communityName, HL,shi,ting,wei,BBP,
                    land,rent,isHouse,HD,HT,OR,HC,FN,TI,imgId,isHour, rentType,payment,coverPhotoId), new Consumer<TResponse>() {
                @Override
                public void accept(TResponse tResponse) throws Exception {
                    dismissProgress();
                    ToastUtil.showToast(getContext(),"修改房源成功");
                    getActivity().finish();
                }
            }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissProgress();
                            ToastUtil.showToast(getContext(),"修改房源失败");
                        }
                    });
        }

    }

    /**
     * Builds a three-column popup with two top-level entries, 区域 and 地铁, whose sub-items come from
     * AssetHelper data after removeInvalid. Only the display name of the chosen item is kept, in
     * areaTv.
     */
    private void showSelectArea(){
        AreaInfo areaInfo = AssetHelper.getArearInfo(getActivity());
        SbwInfo sbwInfo = AssetHelper.getSbwInfo(getActivity());
        ArrayList<ConditionBean> data = new ArrayList<>();
        StrConditionBean area = new StrConditionBean("区域");
        StrConditionBean sbw = new StrConditionBean("地铁");
        ArrayList subitems = new ArrayList();
        subitems.addAll(AreaInfo.removeInvalid(areaInfo.getData()));
        area.setSubitems(subitems);
        subitems = new ArrayList();
        subitems.addAll(SbwInfo.removeInvalid(sbwInfo.getData()));
        sbw.setSubitems(subitems);
        data.add(area);
        data.add(sbw);
        ConditionThreeColPopup popup = new ConditionThreeColPopup(getActivity(),WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(),280));
        popup.setDataSource(data);
        popup.setTitle("选择地区");
        popup.setCallBack(new ConditionThreeColPopup.CallBack() {
            @Override
            public void result(ConditionBean one, ConditionBean two, ConditionBean three) {
                // Third-column items are either AreaBean or, in every other case, cast to SbwBean.
                if (three instanceof AreaInfo.AreaBean){
                    AreaInfo.AreaBean areaBean = (AreaInfo.AreaBean) three;
                    areaTv.setText(areaBean.getArea_name());
                }else {
                    SbwInfo.SbwBean sbwBean = (SbwInfo.SbwBean) three;
                    areaTv.setText(sbwBean.getArea_name());
                }

            }
        });
        // The popup is full width, 280dp high, and anchored at the bottom of main_layout.
        popup.showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    private ArrayList<? super ConditionBean> getPopupDataList() {
        ArrayList data = new ArrayList();
        data.add(new StrConditionBean("不限"));
        data.add(new StrConditionBean("中新城上城"));
        data.add(new StrConditionBean("重庆总部城"));
        data.add(new StrConditionBean("康德糖果盒"));
        data.add(new StrConditionBean("环保大厦"));
        data.add(new StrConditionBean("v8区"));
        return data;
    }
    private ConditionBean getConditionBean(ArrayList<? super ConditionBean> data, int index) {
        return (ConditionBean) data.get(index);
    }
}
