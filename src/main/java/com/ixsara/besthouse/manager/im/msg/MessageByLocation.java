/*
 * Shows a location bubble with a small map that ignores gestures, centred on the message's point,
 * and two text lines for place and address. renderChat picks the left or right views by sender,
 * gives the root and the icon one tap handler that opens MapUtil's dialog, and calls setPosition.
 * setPosition reuses or adds the map view and fills the text from the stored description or from
 * an asynchronous reverse geocode. The map view is kept in a field so the onPause, onResume and
 * onDestory hooks can forward to it.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixsara.besthouse.manager.MapUtil;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.Map;

public class MessageByLocation extends IMessage {
	/**
	 * POI name passed to the map dialog; it is assigned only by a successful reverse geocode and
	 * is null until then.
	 */
	private String name;
	/**
	 * Map view of this message's latest render, shared with the lifecycle hooks and cleared by
	 * onDestory.
	 */
	private TextureMapView mapView;
	MessageByLocation(Object msg) {
		super(msg);
	}
	
	@Override
	boolean renderChat(final Context context, MessageViewHolder holder,List<IMessage> list, final int i) {
		LinearLayout mLlRightLocationRoot;
		FrameLayout mFlRightLocationMap;
		TextView mTvRightLocationCity;
		TextView mTvRightLocationDes;
		ImageView mIvRightLocationClick;
		if(msg.isSelf()){
			mLlRightLocationRoot = holder.mLlRightLocationRoot;
			mFlRightLocationMap = holder.mFlRightLocationMap;
			mTvRightLocationCity = holder.mTvRightLocationCity;
			mTvRightLocationDes = holder.mTvRightLocationDes;
			mIvRightLocationClick = holder.mIvRightLocationClick;
		}else{
			mLlRightLocationRoot = holder.mLlLeftLocationRoot;
			mFlRightLocationMap = holder.mFlLeftLocationMap;
			mTvRightLocationCity = holder.mTvLeftLocationCity;
			mTvRightLocationDes = holder.mTvLeftLocationDes;
			mIvRightLocationClick = holder.mIvLeftLocationClick;
		}
		mLlRightLocationRoot.setVisibility(View.VISIBLE);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TIMLocationElem elem = (TIMLocationElem) msg.getElement(0);
				MapUtil.showDialog(context,elem.getLatitude(),elem.getLongitude(),name);
			}
		};
		mIvRightLocationClick.setOnClickListener(listener);
		mLlRightLocationRoot.setOnClickListener(listener);
		setPosition(context,mFlRightLocationMap, mTvRightLocationCity, mTvRightLocationDes);
		return false;
	}
 
	@Override
	TIMMessage createMessage(Object data) {
		if(!(data instanceof Map)) return null;
		TIMLocationElem elem = new TIMLocationElem();
		TIMMessage msg = new TIMMessage();
		Map map = (Map)data;
		// Expects Double values under the keys "lat" and "lnt"; a value of another type makes the
		// cast throw.
		elem.setLatitude((Double) map.get("lat"));
		elem.setLongitude((Double) map.get("lnt"));
		msg.addElement(elem);
		return msg;
	}

	private void setPosition(final Context context, FrameLayout mFlLeftLocationMap, final TextView leftLocationCity, final TextView leftLocationDes) {
		final TIMLocationElem locElem = (TIMLocationElem) msg.getElement(0);
		// A map is added only when the container does not hold exactly one child. A reused holder
		// keeps its map, which is centred again on this message's point.
		if(mFlLeftLocationMap.getChildCount() != 1){
			mapView = new TextureMapView(context);
			mFlLeftLocationMap.addView(mapView);
			mapView.getMap().getUiSettings().setAllGesturesEnabled(false);
			mapView.showZoomControls(false);
		}else{
			mapView = (TextureMapView) mFlLeftLocationMap.getChildAt(0);
		}
		BaiduMap mBaiduMap = mapView.getMap();
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.zoom(18);
		builder.target(new LatLng(locElem.getLatitude(), locElem.getLongitude()));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		// A description of exactly two parts split on ";" is read as address then city, e.g. "Main
		// St 1;Park Tower" puts "Main St 1" in the address line and "Park Tower" in the city line;
		// anything else starts a reverse geocode.
		if(!TextUtils.isEmpty(locElem.getDesc()) && locElem.getDesc().split(";").length == 2){
			String[] name = locElem.getDesc().split(";");
			leftLocationDes.setText(name[0]);
			leftLocationCity.setText(name[1]);
		}else{
			final GeoCoder mCoder = GeoCoder.newInstance();
			mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
				@Override
				public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

				}

				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
					// A result with no points of interest leaves both lines as they are.
					if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
							&& reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()) {
						PoiInfo info = null;
						for(int i = 0; i < reverseGeoCodeResult.getPoiList().size(); i++){
							PoiInfo inf = reverseGeoCodeResult.getPoiList().get(i);
							// Prefers a POI whose coordinates exactly equal the message's, else
							// takes the first.
							if(inf.location.latitude == locElem.getLatitude()&&inf.location.longitude == locElem.getLongitude()){
								info = inf;
								break;
							}
						}
						if(info == null) {
							info = reverseGeoCodeResult.getPoiList().get(0);
						}
						leftLocationCity.setText(info.name);
						leftLocationDes.setText(info.address);
						// Stores "address;POI name", the two-part form the check above reads, so a
						// later render of this message skips the geocode and shows the full result
						// address instead of the POI's own address.
						locElem.setDesc(reverseGeoCodeResult.getAddress()+";"+info.name);
						name = info.name;
					}
					// The coder is destroyed after every reverse result, including failed or empty
					// ones.
					mCoder.destroy();
				}
			});
			mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(locElem.getLatitude(),locElem.getLongitude())));
		}
	}

	@Override
	public void onPause() {
		if(mapView != null)
			mapView.onPause();
	}

	@Override
	public void onResume() {
		if(mapView != null)
			mapView.onResume();
	}

	@Override
	public void onDestory() {
		// The field is nulled after destroying so later pause or resume calls skip the map.
		if(mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
	}

	@Override
	public String getSummary() {
		return "[位置]";
	}
}
