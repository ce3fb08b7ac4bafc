/*
 * Vendor and model lists come from the seed; icon paths become links on the request's Host, and
 * each non-null icon path is registered as a route that reads its image file per request.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;

/**
 * Part of the server stand-in (see StandInServer): the NFC endpoints: phone vendors and models
 * (seed nfc.json: phoneVendors {id, phoneComm, icon path}, phoneTypes {phoneId, vendorId, type}),
 * and the vendors' icon images (stubs/server/images/).
 */
final class NfcEndpoints {

    private NfcEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("/v1/platformMsg/getAllPhoneVendor", call -> {
            JSONArray vendors = new JSONArray();
            for (Object item : server.list("phoneVendors")) {
                JSONObject vendor = (JSONObject) item;
                JSONObject answer = new JSONObject(true);
                answer.put("id", vendor.getString("id"));
                answer.put("phoneComm", vendor.getString("phoneComm"));
                String icon = vendor.getString("icon");
                answer.put("icon", icon == null ? null : "http://" + call.header("Host") + icon);
                vendors.add(answer);
            }
            return vendors;
        });
        server.on("/v1/platformMsg/getAllPhoneTypeByVendorId", call -> {
            String vendorId = call.require("vendorId", "请选择手机品牌");
            JSONArray types = new JSONArray();
            for (Object item : server.list("phoneTypes")) {
                JSONObject type = (JSONObject) item;
                if (vendorId.equals(type.getString("vendorId"))) {
                    JSONObject answer = new JSONObject(true);
                    answer.put("phoneId", type.getString("phoneId"));
                    answer.put("type", type.getString("type"));
                    types.add(answer);
                }
            }
            return types;
        });
        for (Object item : server.list("phoneVendors")) {
            String icon = ((JSONObject) item).getString("icon");
            if (icon != null) {
                server.on(icon, call -> new StandInServer.Raw("image/png",
                        Files.readAllBytes(StandInServer.file(icon.substring(1)).toPath())));
            }
        }
    }
}
