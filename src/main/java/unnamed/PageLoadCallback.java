/*
 * Parses one page of repair orders from a JSON reply and adds them to the fragment. Element 0 of
 * the array carries totalSize. Each later element is copied field by field into a RepairOrder,
 * which is appended to both the static order list and the adapter items, and the adapter is
 * notified once at the end. A refreshing fragment has its orders cleared before the new ones go
 * in, and currentPage becomes this page number only after the whole array parses.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页加载维修单的回调
 */
final class PageLoadCallback extends ResponseCallback {

    private final int pageNo;

    private RepairOrderFragment owner;

    PageLoadCallback(final RepairOrderFragment fragment, final int i) {
        owner = fragment;

        pageNo = i;
    }


    @Override
    public final void onSuccess(final String content) {
    	// Cleared before the reply is inspected, so every reply, recognised or not, releases the
    	// flag.
    	RepairOrderFragment.setLoading(owner, false);

        AppUtils.logInfo(getClass(), "content-->" + content);

        // This is a separate if, not part of the chain below: after this toast, "1" still reaches
        // the else, where new JSONArray throws and the catch stops loading.
        if ("1".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "系统异常", Toast.LENGTH_SHORT);
        }

        // "2" only toasts; stopLoading is not called, and orders, totalCount and currentPage stay
        // as they were.
        if ("2".equals(content)) {
            ResourceIds.showToast(owner.getHostContext(), "维修单为空", Toast.LENGTH_SHORT);
        } else {
            try {
                JSONArray array = new JSONArray(content);

                // An empty array makes this throw JSONException, which the catch handles like any
                // other parse error.
                final JSONObject metaObj = array.getJSONObject(0);

                // totalSize from the paging element is kept in totalCount.
                owner.totalCount = Integer.parseInt(metaObj.getInt("totalSize")
                        + "");


                /**
                 *刷新之前清空现有订单数据
                 */
                if (owner.refreshing) {
                    // Runs after totalCount parses and before any order is built, so a refresh
                    // replaces the list; a reply that fails before this point keeps the old
                    // orders.
                    owner.clearOrders();
                }
                owner.stopLoading();

                // Starts at 1 to skip the metadata: an array of 11 elements yields 10 orders, at
                // indices 1 to 10.
                for (int i = 1; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    RepairOrder order = new RepairOrder();

                    // getInt and getString throw when a key is missing, which ends the loop;
                    // orders added before that stay in both lists, but the adapter is not
                    // notified.
                    int id = object.getInt("id");

                    order.setId(id);

                    int user = object.getInt("user");

                    order.setUserId(user);

                    String area = object.getString("area");

                    order.setArea(area);

                    String areaName = object.getString("areaName");

                    order.setAreaName(areaName);

                    // 栋
                    String ridgepole = object.getString("ridgepole");

                    order.setRidgepole(ridgepole);

                    String ridgepoleName = object.getString("ridgepoleName");

                    order.setRidgepoleName(ridgepoleName);

                    // 设施
                    String facility = object.getString("facilityConfig");

                    order.setFacilityConfig(facility);

                    String facilityName = object.getString("facilityName");

                    order.setFacilityName(facilityName);

                    String name = object.getString("name");

                    order.setName(name);

                    String phone = object.getString("telephone");

                    order.setTelephone(phone);

                    // 宅号
                    String homeNo = object.getString("specificNum");

                    order.setSpecificNum(homeNo);
                    String describe = object.getString("describe");

                    order.setDescribe(describe);

                    // 报修单图片
                    String image = object.getString("image");

                    order.setImage(image);
                    // 工单状态
                    int rawState = object.getInt("rawState");

                    order.setRawState(rawState);

                    String rawStateName = object.getString("stateName");

                    order.setStateName(rawStateName);

                    String isDel = object.getString("isDel");

                    order.setIsDel(isDel);
                    // 认领工单的人

                    String rawAccept = object.getString("rawAccept");

                    order.setRawAccept(rawAccept);

                    String rawIsAccept = object.getString("rawIsAccept");

                    order.setRawIsAccept(rawIsAccept);

                    // 处理结果
                    String handleResult = object.getString("handleResult");

                    order.setHandleResult(handleResult);

                    // 完成时间
                    String finishTime = object.getString("finishTime");

                    order.setFinishTime(finishTime);

                    // 维修质量

                    String quality = object.getString("quality");

                    order.setQuality(quality);

                    // 社区编号
                    String communityNo = object.getString("community");

                    order.setCommunity(communityNo);

                    // 社区名称
                    String communityName = object.getString("communityName");

                    order.setCommunityName(communityName);

                    // 创建工单时间
                    String createTime = object.getString("createTime");

                    order.setCreateTime(createTime);

                    order.toString();

                    // Both lists receive the order in the same pass, so their sizes, logged below,
                    // grow together.
                    RepairOrderFragment.orderList.add(order);

                    owner.addOrderItem(order);

                }

                AppUtils.logInfo(getClass(), "historyRecords.size()-->"
                        + RepairOrderFragment.orderList.size());

                AppUtils.logInfo(getClass(), "data.size()-->"
                        + owner.orderItems.size());

                owner.orderAdapter.notifyDataSetChanged();

                // Set last, so a page that fails to parse leaves currentPage at its previous
                // value.
                owner.currentPage = pageNo;

            } catch (JSONException e) {
                owner.stopLoading();

                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
    	// A network failure stops loading without touching orders, totalCount or currentPage, and
    	// shows no toast.
    	RepairOrderFragment.setLoading(owner, false);

        owner.stopLoading();

        e.printStackTrace();
    }
}
