/*
 * Loads house data over the network for a HouseDetailView and hands the results to it on the main
 * thread. getHouseDetail chooses between two endpoints using the type fixed at construction. The
 * new endpoint returns layouts, comments, dynamics and the house in one response. The old one
 * returns the house, village info and, optionally, village houses. Every request runs on the io
 * scheduler and turns an unsuccessful TResponse into an exception, so server and network failures
 * reach the same error consumer. mView is null-checked before each callback, and every
 * subscription is passed to addDisposable.
 */
package com.ixsara.besthouse.ui.house.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.house.contract.HouseDetailView;
import com.ixsara.besthouse.ui.house.entity.HouseCommentEntity;
import com.ixsara.besthouse.ui.house.entity.HouseDynamicEntity;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.house.entity.HouseSaleLayoutEntity;
import com.ixsara.besthouse.ui.house.entity.VillageHouseEntity;
import com.ixsara.besthouse.ui.house.entity.VillageInfoEntity;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HouseDetailPresenter extends FMPresenter<HouseDetailView> {

	/**
	 * 1查询新的详情，其他查询老的详情
	 */
	private int mType;

	public HouseDetailPresenter(int type) {
		mType = type;
	}

	public void getHouseDetail(String houseId) {
		Disposable disposable = mType == 1 ? getHouseDetail_new(houseId) : getHouseDetail_old(houseId);
		addDisposable(disposable);
	}

	/**
	 * Sends "2" when star is true and "1" otherwise, with the user id as a string and the view's
	 * house type; without a view there is no house type, so nothing is sent.
	 */
	public void starHouse(String houseId, boolean star) {
		if (null == mView) {
			return;
		}

		addDisposable(CommonServiceFactory.getInstance().fastJsonService()
				.starHouse(ParamsManager.getInstance().getUser().getUser_id() + "", houseId,
						star ? "2" : "1", mView.getHouseType())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<TResponse<Object>>() {
					@Override
					public void accept(TResponse<Object> response) throws Exception {
						// A failed response is thrown, so starErr handles it exactly like a
						// network error, and only success shows the server message.
						if (response.isSuccess()) {
							if (null != mView) {
								mView.showToast(response.msg);
							}
						} else {
							throw new RuntimeException();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (null != mView) {
							mView.starErr();
						}
					}
				})
		);
	}

	public void getHouseComment(String houseId) {
		// Parsing happens in map, which runs on the io thread because it comes before observeOn.
		addDisposable(CommonServiceFactory.getInstance().fastJsonService()
				.getHouseComment(houseId, ParamsManager.getInstance().getUser().getUser_id() + "", 3, 0)
				.subscribeOn(Schedulers.io())
				.map(new Function<TResponse<Object>, List<HouseCommentEntity>>() {
					@Override
					public List<HouseCommentEntity> apply(TResponse<Object> response) throws Exception {
						if (response.isSuccess()) {
							List<HouseCommentEntity> list = JSON.parseArray(response.data.toString(), HouseCommentEntity.class);
							// A null list falls through to the bare exception below, so the view
							// gets showNetErr rather than a null list.
							if (null != list) {
								return list;
							}
						} else {
							throw new RuntimeException(response.msg);
						}
						throw new RuntimeException();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<HouseCommentEntity>>() {
					@Override
					public void accept(List<HouseCommentEntity> list) throws Exception {
						if (null != mView) {
							mView.handleComment(list);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (null != mView) {
							mView.showNetErr();
						}
					}
				})
		);
	}

	private Disposable getHouseDetail_new(String houseId) {
		// This endpoint takes the user id first and the house id second, the reverse of the old
		// endpoint.
		return CommonServiceFactory.getInstance().fastJsonService()
				.getHouseDetail_new(ParamsManager.getInstance().getUser().getUser_id() + "", houseId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<TResponse<Object>>() {
					@Override
					public void accept(TResponse<Object> objectTResponse) throws Exception {
						if (objectTResponse.isSuccess()) {
							// Unlike getHouseComment, this parsing runs in the subscriber, on the
							// main thread.
							JSONObject object = JSON.parseObject(objectTResponse.data.toString());
							List<HouseSaleLayoutEntity> houseLayout = JSON.parseArray(object.getString("houseLayout"), HouseSaleLayoutEntity.class);
							//处理评论
							List<HouseCommentEntity> comment = JSON.parseArray(object.getString("comment"), HouseCommentEntity.class);
							//动态
							List<HouseDynamicEntity> dynamic = JSON.parseArray(object.getString("dynamic"), HouseDynamicEntity.class);
							//房源详情
							HouseEntity detailEntity = JSON.parseObject(object.getString("HouseDetail"), HouseEntity.class);
							// If "HouseDetail" is absent, detailEntity is null and this line
							// throws; like the thrown failure below, that reaches the error
							// consumer.
							detailEntity.setUserName(detailEntity.getUser());

							if (null != mView) {
								// The three lists are passed as parsed and may be null when their
								// key is missing from the response.
								mView.handleHouseDetail(detailEntity);
								mView.handleComment(comment);
								mView.handleHouseDynamic(dynamic);
								mView.handleHouseLayout(houseLayout);
							}

						} else {
							throw new RuntimeException(objectTResponse.msg);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						//请求错误
						if (null != mView) {
							// Both error callbacks run, so the view can reset its detail state and
							// also report the network error.
							mView.handleHouseDetailErr();
							mView.showNetErr();
						}
					}
				});
	}

	private Disposable getHouseDetail_old(String houseId) {
		// House id first, then user id.
		return CommonServiceFactory.getInstance().fastJsonService()
				.getHouseDetail_old(houseId, ParamsManager.getInstance().getUser().getUser_id() + "")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<TResponse<Object>>() {
					@Override
					public void accept(TResponse<Object> objectTResponse) throws Exception {
						if (objectTResponse.isSuccess()) {
							JSONObject object = JSON.parseObject(objectTResponse.data.toString());
							HouseEntity detail = JSON.parseObject(object.getString("houseDetailInfo"), HouseEntity.class);
							int type = 1;//默认类型
							// houseSellType "3" gives type 3; a missing or non-numeric value
							// throws, the exception is swallowed, and the default 1 stays.
							try {
								type = Integer.valueOf(detail.getHouseSellType());
							} catch (Exception e) {
							}
							detail.setType(type);
							//处理房源详细信息
							if (null != mView) {
								// The detail reaches the view before village data is parsed, so a
								// later parse failure still leaves the detail shown while the
								// error callbacks also fire.
								mView.handleHouseDetail(detail);
							}
							VillageInfoEntity villageInfo = JSON.parseObject(object.getString("villageData"), VillageInfoEntity.class);
							//处理小区详细信息
							if (null != mView) {
								mView.handleVillageInfo(villageInfo);
							}

							//处理小区信息
							if (object.getIntValue("villageInfoCount") > 0) {
								List<VillageHouseEntity> villageHouseList = JSON.parseArray(object.getString("villageInfo"), VillageHouseEntity.class);
								if (null != mView) {
									mView.handleVillageHouse(villageHouseList);
								}
							}

						} else {
							throw new RuntimeException(objectTResponse.msg);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						//请求错误
						if (null != mView) {
							mView.handleHouseDetailErr();
							mView.showNetErr();
						}
					}
				});
	}

}
