/*
 * Reference lists (ethnic groups, regions, service and merchant types) are returned as stored.
 * Branch and merchant searches apply each filter only when its parameter is non-empty: the name by
 * substring, and region, type and service by exact match. The results are then paged, with pageNum
 * 1 and pageSize 20 by default, and the total is reported. An application is found by the user's
 * mobile, and applying is refused when one already exists. Applying validates the fields through
 * fill and passes phoneNo and captcha to server.checkSms. It then appends the record with the next
 * numeric id and sets isApply to "0"; deleting removes the record and sets it back to "1".
 * Updating fills a copy first, so a refused field leaves the stored application unchanged. Logos
 * are one-colour PNGs whose colour comes from the id's hash, so the same id always gets the same
 * colour.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the server stand-in (see StandInServer): the apply and find endpoints: card applications, regions, branches, merchants, logos.
 * Seed: stubs/server/seed/query.json (ethnic groups, the region tree, branches, merchants and their types, applications).
 * users[].isApply tells whether the user has an application: "0" applied, "1" not.
 */
final class QueryEndpoints {

    /** The fields of an application that the app sends and reads back. */
    private static final List<String> APPLICATION_FIELDS = Arrays.asList("name", "certNo", "country", "nation", "gender",
            "address", "employee", "employeeAddress", "mail", "phoneNo", "addressProId", "addressCityId", "addressAreaId",
            "employeeProId", "employeeCityId", "employeeAreaId");

    private QueryEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("/v1/platformMsg/getMzInfo", call -> server.list("mzInfo"));

        server.on("/v1/platformMsg/getRegionReturnJson", call -> server.list("regions"));

        server.on("/v1/platformMsg/getRegionByCity", call -> {
            String cityId = call.require("cityId", "城市编号不能为空");
            for (Object province : server.list("regions")) {
                for (Object city : ((JSONObject) province).getJSONArray("childrens")) {
                    if (cityId.equals(((JSONObject) city).getString("regionId"))) {
                        JSONArray districts = new JSONArray();
                        for (Object district : ((JSONObject) city).getJSONArray("childrens")) {
                            JSONObject item = new JSONObject(true);
                            item.put("regionId", ((JSONObject) district).getString("regionId"));
                            item.put("regionName", ((JSONObject) district).getString("regionName"));
                            districts.add(item);
                        }
                        return districts;
                    }
                }
            }
            throw new StandInServer.Refusal("未找到该城市");
        });

        server.on("/v1/platformMsg/getBranchServiceType", call -> server.list("branchServiceTypes"));

        server.on("/v1/platformMsg/getBranchInfo", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object item : server.list("branches")) {
                JSONObject branch = (JSONObject) item;
                if (contains(branch.getString("fullName"), call.param("brchName"))
                        && matches(branch.getString("regionId"), call.param("regionId"))
                        && matches(branch.getString("brchType"), call.param("brchType"))
                        && offers(branch.getJSONArray("serviceTypes"), call.param("dotserviceType"))) {
                    found.add(branch);
                }
            }
            return paged(found, call);
        });

        server.on("/v1/platformMsg/getMerType", call -> server.list("merTypes"));

        server.on("/v1/platformMsg/getMerServiceType", call -> server.list("merServiceTypes"));

        server.on("/v1/platformMsg/getMerInfo", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object item : server.list("merchants")) {
                JSONObject merchant = (JSONObject) item;
                if (contains(merchant.getString("merchantName"), call.param("merchantName"))
                        && matches(merchant.getString("regionId"), call.param("regionId"))
                        && matches(merchant.getString("merchantType"), call.param("merchantType"))
                        && offers(merchant.getJSONArray("consumptionTypes"), call.param("consumptionType"))) {
                    found.add(merchant);
                }
            }
            return paged(found, call);
        });

        // A GET from the image loader: type 1 a branch's logo, type 0 a merchant's.
        server.on("/v1/platformMsg/getLogoInfo", call -> {
            String id = call.require("id", "编号不能为空");
            boolean known = "1".equals(call.param("type")) ? server.find("branches", "brchId", id) != null
                    : "0".equals(call.param("type")) && server.find("merchants", "merchantId", id) != null;
            if (!known) {
                throw new StandInServer.Refusal("未找到该标志");
            }
            return new StandInServer.Raw("image/png", logo(id));
        });

        server.on("/v1/smkCard/applyRegistration", call -> {
            JSONObject user = call.user();
            if (applicationOf(server, user) != null) {
                throw new StandInServer.Refusal("您已提交过申领登记，请勿重复申请");
            }
            JSONObject application = new JSONObject(true);
            application.put("id", String.valueOf(nextId(server.list("applications"))));
            application.put("mobile", user.getString("mobile"));
            application.put("source", call.param("source"));
            fill(application, call);
            server.checkSms("registration", application.getString("phoneNo"), call.param("captcha"));
            server.list("applications").add(application);
            user.put("isApply", "0");
            return null;
        });

        server.on("/v1/smkCard/queryApplyRegistration", call -> {
            JSONObject application = applicationOf(server, call.user());
            if (application == null) {
                throw new StandInServer.Refusal("未查询到您的申领登记信息");
            }
            return application;
        });

        server.on("/v1/smkCard/updateApplyRegistration", call -> {
            JSONObject application = applicationOf(server, call.user());
            if (application == null) {
                throw new StandInServer.Refusal("未查询到您的申领登记信息");
            }
            JSONObject updated = new JSONObject(true);
            updated.putAll(application);
            fill(updated, call);
            application.putAll(updated);
            return null;
        });

        server.on("/v1/smkCard/deleteApplyRegister", call -> {
            JSONObject user = call.user();
            JSONObject application = applicationOf(server, user);
            if (application == null || !application.getString("id").equals(call.param("id"))) {
                throw new StandInServer.Refusal("未查询到该申领登记信息");
            }
            server.list("applications").remove(application);
            user.put("isApply", "1");
            return null;
        });
    }

    private static JSONObject applicationOf(StandInServer server, JSONObject user) {
        return server.find("applications", "mobile", user.getString("mobile"));
    }

    private static int nextId(JSONArray list) {
        int max = 0;
        for (Object item : list) {
            max = Math.max(max, Integer.parseInt(((JSONObject) item).getString("id")));
        }
        return max + 1;
    }

    /** Checks the sent fields and puts them into the application; the birthday comes from the ID number. */
    private static void fill(JSONObject application, StandInServer.Call call) {
        String name = call.require("name", "姓名不能为空");
        String certNo = call.require("certNo", "身份证号不能为空").toUpperCase();
        if (!certNo.matches("^\\d{17}[\\dX]$")) {
            throw new StandInServer.Refusal("身份证号格式不正确");
        }
        String phoneNo = call.require("phoneNo", "手机号不能为空");
        if (!phoneNo.matches("^1\\d{10}$")) {
            throw new StandInServer.Refusal("手机号格式不正确");
        }
        call.require("address", "家庭住址不能为空");
        call.require("employee", "工作单位不能为空");
        call.require("mail", "电子邮箱不能为空");
        for (String field : APPLICATION_FIELDS) {
            if (call.param(field) != null) {
                application.put(field, call.param(field));
            }
        }
        application.put("name", name.trim());
        application.put("certNo", certNo);
        application.put("birthday", certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-" + certNo.substring(12, 14));
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || (value != null && value.contains(wanted));
    }

    private static boolean matches(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean offers(JSONArray values, String wanted) {
        return wanted == null || wanted.isEmpty() || (values != null && values.contains(wanted));
    }

    private static JSONObject paged(List<JSONObject> found, StandInServer.Call call) {
        int pageNum = call.intParam("pageNum", 1);
        int pageSize = call.intParam("pageSize", 20);
        JSONObject page = new JSONObject(true);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", found.size());
        page.put("list", StandInServer.page(found, pageNum, pageSize));
        return page;
    }

    /** A 64-pixel square PNG in one colour taken from the id. */
    private static byte[] logo(String id) throws IOException {
        int size = 64;
        int rgb = id.hashCode() * 0x9E3779B1;
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16 | 0x40);
            row[2 + x * 3] = (byte) (rgb >> 8 | 0x40);
            row[3 + x * 3] = (byte) (rgb | 0x40);
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
