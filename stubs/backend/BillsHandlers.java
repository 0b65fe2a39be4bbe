// Stand-in back end (stubs/): bills and the card/valU payment gateway, violations, brokerage (rent my
// unit), a unit's members (tenants, leases, delegates) and a resident's properties. Invoices,
// violations and the valU rules are administrator data (data/bills.json); payments,
// comments, rent requests, tenants, delegates and added units exist only because the app's calls made
// them. The gateway is a billing stand-in: its card and valU pages and its valU authorisation answer declined,
// and only a test's own call (approveCard, approveValu) makes them answer paid.
package backend;

import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;
import com.garnolio.fenrilin.network.request.services.LocationRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BillsHandlers implements Handlers {
    private final Random random = new Random();
    private final AtomicLong transactionIds = new AtomicLong(700000100L);
    /** Invoices by id, copied from data/bills.json on first use; payments change them here. */
    private final Map<String, JsonObject> invoices = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> violations = new ConcurrentHashMap<>();
    /** Card and valU page payments by token: invoice, amount, method, status (pending, declined, paid), approved. */
    private final Map<String, JsonObject> cardPayments = new ConcurrentHashMap<>();
    /** valU orders by order id, and their transactions by the id initiat answers. */
    private final Map<String, JsonObject> valuOrders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> valuTransactions = new ConcurrentHashMap<>();
    private final List<JsonObject> rentRequests = new ArrayList<>();
    /** Tenants and unit data (delegates, location) made by the app's calls, by unit id. */
    private final Map<String, List<JsonObject>> tenants = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> unitState = new ConcurrentHashMap<>();
    /** The app's names (UnitUserResponseModel.source) of Store.Account.memberType 0 to 3. */
    private static final String[] MEMBER_SOURCES = {"primary", "secondary", "primary_tenant", "secondary_tenant"};
    private final List<JsonObject> communityRequests = new ArrayList<>();
    private volatile String baseUrl;

    @Override
    public void register(Routes r) {
        r.get("v1/financial/getAllInvoices", x -> invoiceList(x, false));
        r.get("v1/financial/getAllInvoicesHistory", x -> invoiceList(x, true));
        r.get("v1/financial/getInvoiceDetails", this::invoiceDetails);
        r.post("v1/paymentkey", this::paymentKey);
        r.openGet("v1/gateway/card/{token}", x -> gatewayPage(x, "card"));
        r.openGet("v1/gateway/valu/{token}", x -> gatewayPage(x, "valu"));
        r.post("v1/payment_noon_valu/check_bnpl", this::checkBnpl);
        r.post("v1/payment_noon_valu/initiat", this::initiate);
        r.post("v1/payment_noon_valu/processed_auth", this::processAuth);
        r.get("v1/violations", this::violationList);
        r.get("v1/violation", this::violationDetails);
        r.post("v1/violation/comment", this::violationComment);
        r.put("v1/brokerage/onboarding", this::onboarding);
        r.post("v1/brokerage/addRent", this::addRent);
        r.get("v1/brokerage/getRent", this::openRequests);
        r.get("v1/unit", this::unit);
        r.get("v1/unit/owner/v2", this::unitMembers);
        r.post("v1/tenant", this::addTenant);
        r.put("v1/increase/lease", this::extendLease);
        r.delete("v1/user/secondary", this::removeMember);
        r.put("v1/delegate/gate", this::delegateGate);
        r.put("v1/add/unit", this::addUnit);
        r.post("v1/add/community", this::addCommunity);
        r.post("v1/brisavan/requestcommunity", this::requestCommunity);
        r.post("v1/unit/location", this::unitLocation);
    }

    /** The stand-in's own address, for the gateway page it hands out. */
    @Override
    public void started(String url) {
        baseUrl = url;
    }

    // ---- the test's own calls: the only way the gateway answers paid ----

    /** Lets the card (or valU page) payment with this token go through when its page is opened. */
    public void approveCard(String token) {
        JsonObject p = cardPayments.get(token);
        if (p == null) throw new IllegalArgumentException("no card payment " + token);
        p.addProperty("approved", true);
    }

    /** Lets the valU transaction (the id initiat answered) be authorised with its code. */
    public void approveValu(String transactionId) {
        JsonObject t = valuTransactions.get(transactionId);
        if (t == null) throw new IllegalArgumentException("no valU transaction " + transactionId);
        t.addProperty("approved", true);
    }

    /** The code valU sends to the resident's phone for this transaction (the test reads the SMS). */
    public String valuCode(String transactionId) {
        JsonObject t = valuTransactions.get(transactionId);
        return t == null ? null : t.get("otp").getAsString();
    }

    // ---- bills ----

    private void load(Store s) {
        if (!invoices.isEmpty() || !violations.isEmpty()) return;
        synchronized (this) {
            if (!invoices.isEmpty() || !violations.isEmpty()) return;
            JsonObject d = s.data("bills");
            if (d.has("invoices")) for (JsonElement e : d.getAsJsonArray("invoices"))
                invoices.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject().deepCopy());
            if (d.has("violations")) for (JsonElement e : d.getAsJsonArray("violations"))
                violations.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject().deepCopy());
        }
    }

    /** The unit, when it is one of the signed-in resident's. */
    private static JsonObject ownUnit(Exchange x, String unitId) {
        if (unitId == null || unitId.isEmpty()) throw new ApiError(400, "Unit is required");
        if (!x.user().unitIds.contains(unitId)) throw new ApiError(403, "This unit is not one of yours");
        JsonObject unit = AccountHandlers.unit(x.store(), unitId);
        if (unit == null) throw new ApiError(404, "Unit not found");
        return unit;
    }

    private static double remaining(JsonObject invoice) {
        return invoice.get("remaining_amount").getAsDouble();
    }

    private Object invoiceList(Exchange x, boolean paid) {
        load(x.store());
        JsonObject unit = ownUnit(x, x.query("unit_id"));
        JsonArray list = new JsonArray();
        for (JsonObject inv : invoices.values()) {
            if (!inv.get("unit_id").getAsString().equals(unit.get("_id").getAsString())) continue;
            if ((remaining(inv) <= 0) == paid) list.add(invoiceJson(inv, unit));
        }
        JsonObject o = new JsonObject();
        o.add("invoices", list);
        return o;
    }

    /** InvoiceResponseModel's keys; the unit as PropertyItemResponseModel. */
    private static JsonObject invoiceJson(JsonObject inv, JsonObject unit) {
        JsonObject o = inv.deepCopy();
        o.remove("unit_id");
        JsonObject u = new JsonObject();
        u.add("unit_id", unit.get("_id"));
        u.add("unit_name", unit.get("unit_name"));
        o.add("unit", u);
        if (!o.has("payments")) o.add("payments", new JsonArray());
        JsonArray paidItems = new JsonArray();
        for (JsonElement p : o.getAsJsonArray("payments")) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", Store.newId());
            item.add("item_id", inv.get("_id"));
            item.addProperty("status", "paid");
            paidItems.add(item);
        }
        o.add("paid", paidItems);
        o.addProperty("settlement", remaining(inv) <= 0 ? 1 : 0);
        return o;
    }

    private JsonObject ownInvoice(Exchange x, String id) {
        load(x.store());
        JsonObject inv = id == null ? null : invoices.get(id);
        if (inv == null) throw new ApiError(404, "Invoice not found");
        ownUnit(x, inv.get("unit_id").getAsString());
        return inv;
    }

    private Object invoiceDetails(Exchange x) {
        JsonObject inv = ownInvoice(x, x.query("inv_id"));
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("invoice", invoiceJson(inv, AccountHandlers.unit(x.store(), inv.get("unit_id").getAsString())));
        return o;
    }

    private Object paymentKey(Exchange x) {
        OnlinePaymentRequestModel req = x.body(OnlinePaymentRequestModel.class);
        JsonObject inv = ownInvoice(x, req.getId());
        double amount;
        try {
            amount = Double.parseDouble(req.getAmount());
        } catch (RuntimeException e) {
            throw new ApiError(400, "Amount is required");
        }
        if (amount <= 0) throw new ApiError(400, "Amount must be more than zero");
        if (amount > remaining(inv) + 1e-6) throw new ApiError(400, "Amount is more than the remaining amount");
        if (inv.get("allow_partial_payment").getAsInt() == 0 && Math.abs(amount - remaining(inv)) > 1e-6)
            throw new ApiError(400, "This invoice must be paid in full");
        String token = Store.newId();
        JsonObject p = new JsonObject();
        p.addProperty("token", token);
        p.add("invoice_id", inv.get("_id"));
        p.addProperty("amount", amount);
        p.addProperty("order_id", String.valueOf(transactionIds.incrementAndGet()));
        p.addProperty("status", "pending");
        p.addProperty("approved", false);
        // valU (isValU) has its own page on the gateway; anything else pays by card.
        p.addProperty("method", Boolean.TRUE.equals(req.is_valu()) ? "valu" : "card");
        cardPayments.put(token, p);
        JsonObject o = AccountHandlers.object("message", "success");
        o.addProperty("token", token);
        o.addProperty("iframe", baseUrl + "v1/gateway/" + p.get("method").getAsString() + "/" + token);
        return o;
    }

    /**
     * The card or valU page the app opens: it answers where the gateway sends the browser when it is
     * done, with the transaction's fields (…?id=ORDER&pending=false&amount_cents=…&success=true|false…,
     * which AcceptPaymentActivity reads; the valU page adds txn_response_code, 101 paid or 103 rejected,
     * which ValuPaymentActivity reads). Declined unless the test approved the token; a paid payment
     * settles its amount on the invoice once.
     */
    private Object gatewayPage(Exchange x, String method) {
        JsonObject p = cardPayments.get(x.path("token"));
        if (p == null || !p.get("method").getAsString().equals(method)) throw new ApiError(404, "Payment not found");
        if (p.get("status").getAsString().equals("pending"))
            p.addProperty("status", p.get("approved").getAsBoolean() ? "paid" : "declined");
        boolean paid = p.get("status").getAsString().equals("paid");
        if (paid && !p.has("settled")) {
            settle(invoices.get(p.get("invoice_id").getAsString()), p.get("amount").getAsDouble(), method);
            p.addProperty("settled", true);
        }
        JsonObject o = AccountHandlers.object("message", paid ? "paid" : "declined");
        o.addProperty("url", baseUrl + "v1/gateway/" + method + "/" + x.path("token") + "/done?id="
                + p.get("order_id").getAsString() + "&pending=false&amount_cents=" + Math.round(p.get("amount").getAsDouble() * 100)
                + "&success=" + paid + (method.equals("valu") ? "&txn_response_code=" + (paid ? "101" : "103") : "")
                + "&currency=EGP");
        return o;
    }

    private static void settle(JsonObject inv, double amount, String type) {
        inv.addProperty("remaining_amount", Math.max(0, Math.round((remaining(inv) - amount) * 100) / 100.0));
        if (!inv.has("payments")) inv.add("payments", new JsonArray());
        JsonObject pay = new JsonObject();
        pay.addProperty("payment_type", type);
        pay.addProperty("payment_amount", amount);
        pay.addProperty("payment_date", iso());
        inv.getAsJsonArray("payments").add(pay);
    }

    // ---- valU instalments ----

    private Object checkBnpl(Exchange x) {
        CheckForBnPlRequestBody req = x.body(CheckForBnPlRequestBody.class);
        JsonObject inv = ownInvoice(x, req.getId());
        if (req.getMobile() == null || req.getMobile().trim().isEmpty()) throw new ApiError(400, "Mobile is required");
        double amount = remaining(inv);
        if (req.getAmount() != null && !req.getAmount().isEmpty()) amount = Double.parseDouble(req.getAmount());
        if (amount <= 0 || amount > remaining(inv) + 1e-6) throw new ApiError(400, "Amount is more than the remaining amount");
        JsonObject rules = x.store().data("bills").getAsJsonObject("valu");
        boolean registered = false;
        for (JsonElement m : rules.getAsJsonArray("registered_mobiles"))
            if (m.getAsString().equals(req.getMobile().trim())) registered = true;
        String orderId = Store.newId();
        JsonObject option = new JsonObject();
        option.addProperty("method", "valu");
        option.addProperty("type", "BNPL");
        option.addProperty("action", "authenticate");
        if (!registered) {
            option.addProperty("error", "Customer is not registered with valU");
        } else {
            JsonArray tenures = new JsonArray();
            double feePercent = rules.get("admin_fee_percent").getAsDouble();
            for (JsonElement t : rules.getAsJsonArray("tenures")) {
                int months = t.getAsInt();
                JsonObject tenure = new JsonObject();
                tenure.addProperty("tenorMonth", months);
                tenure.addProperty("emi", (int) Math.ceil(amount / months));
                tenure.addProperty("adminFees", (int) Math.ceil(amount * feePercent / 100));
                tenure.addProperty("downPayment", 0);
                tenures.add(tenure);
            }
            JsonObject product = new JsonObject();
            product.addProperty("orderId", orderId);
            product.addProperty("productPrice", String.valueOf(amount));
            product.addProperty("financedAmount", String.valueOf(amount));
            product.addProperty("toUAmount", "0");
            product.addProperty("cashbackAmount", "0");
            product.add("tenureList", tenures);
            JsonArray products = new JsonArray();
            products.add(product);
            JsonObject data = new JsonObject();
            data.add("productList", products);
            option.add("data", data);
            JsonObject order = new JsonObject();
            order.addProperty("id", orderId);
            order.add("invoice_id", inv.get("_id"));
            order.addProperty("amount", amount);
            order.addProperty("mobile", req.getMobile().trim());
            order.add("tenures", tenures);
            valuOrders.put(orderId, order);
        }
        JsonArray options = new JsonArray();
        options.add(option);
        JsonObject orderJson = new JsonObject();
        orderJson.addProperty("id", orderId);
        orderJson.addProperty("message", String.valueOf(amount));
        orderJson.addProperty("currency", "EGP");
        orderJson.addProperty("status", "INITIATED");
        orderJson.add("reference", inv.get("invoice_number"));
        JsonObject result = new JsonObject();
        result.add("order", orderJson);
        result.add("paymentOptions", options);
        result.addProperty("nextActions", registered ? "INITIATE" : "");
        JsonObject data = new JsonObject();
        data.addProperty("_id", orderId);
        data.add("result", result);
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("data", data);
        return o;
    }

    private Object initiate(Exchange x) {
        InitiateOrderRequestBody req = x.body(InitiateOrderRequestBody.class);
        JsonObject order = req.getId() == null ? null : valuOrders.get(req.getId());
        if (order == null) throw new ApiError(404, "Order not found");
        JsonObject tenure = null;
        for (JsonElement t : order.getAsJsonArray("tenures"))
            if (String.valueOf(t.getAsJsonObject().get("tenorMonth").getAsInt()).equals(req.getTenorMonth())) tenure = t.getAsJsonObject();
        if (tenure == null) throw new ApiError(400, "Choose one of the offered plans");
        String id = String.valueOf(transactionIds.incrementAndGet());
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.add("order", order);
        t.add("tenure", tenure);
        t.addProperty("otp", String.format("%06d", random.nextInt(1_000_000)));
        t.addProperty("approved", false);
        t.addProperty("status", "pending");
        valuTransactions.put(id, t);
        JsonObject data = new JsonObject();
        data.addProperty("id", Long.parseLong(id));
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("data", data);
        return o;
    }

    /** A wrong code is refused; the right one is declined unless the test approved the transaction. */
    private Object processAuth(Exchange x) {
        AuthenticationRequestBody req = x.body(AuthenticationRequestBody.class);
        JsonObject t = req.getId() == null ? null : valuTransactions.get(req.getId());
        if (t == null) throw new ApiError(404, "Transaction not found");
        if (!t.get("otp").getAsString().equals(req.getOTP())) throw new ApiError(400, "Invalid OTP");
        JsonObject order = t.getAsJsonObject("order");
        boolean paid = t.get("approved").getAsBoolean();
        if (paid && !t.get("status").getAsString().equals("paid")) {
            settle(invoices.get(order.get("invoice_id").getAsString()), order.get("amount").getAsDouble(), "valu");
        }
        t.addProperty("status", paid ? "paid" : "declined");
        JsonObject orderJson = new JsonObject();
        orderJson.addProperty("id", Long.parseLong(t.get("id").getAsString()));
        orderJson.add("amount", order.get("amount"));
        orderJson.addProperty("currency", "EGP");
        orderJson.addProperty("status", paid ? "AUTHORIZED" : "DECLINED");
        orderJson.addProperty("creationTime", iso());
        JsonObject transaction = new JsonObject();
        transaction.addProperty("type", "AUTHORIZATION");
        transaction.addProperty("id", t.get("id").getAsString());
        transaction.addProperty("status", paid ? "SUCCESS" : "DECLINED");
        transaction.addProperty("currency", "EGP");
        transaction.addProperty("creationTime", iso());
        transaction.add("amount", order.get("amount"));
        transaction.addProperty("amountRefunded", 0);
        JsonObject data = new JsonObject();
        data.add("order", orderJson);
        data.add("transaction", transaction);
        if (paid) {
            JsonObject tenure = t.getAsJsonObject("tenure");
            JsonObject purchase = new JsonObject();
            purchase.addProperty("transactionId", t.get("id").getAsString());
            purchase.addProperty("loanNumber", "LN" + t.get("id").getAsString());
            purchase.addProperty("tenure", String.valueOf(tenure.get("tenorMonth").getAsInt()));
            purchase.addProperty("emi", String.valueOf(tenure.get("emi").getAsInt()));
            purchase.addProperty("adminFees", String.valueOf(tenure.get("adminFees").getAsInt()));
            purchase.addProperty("downPayment", String.valueOf(tenure.get("downPayment").getAsInt()));
            purchase.addProperty("dueAmount", order.get("amount").getAsString());
            purchase.addProperty("firstEmiDueDate", LocalDate.now().plusMonths(1).toString());
            purchase.addProperty("lastInstallmentDate", LocalDate.now().plusMonths(tenure.get("tenorMonth").getAsInt()).toString());
            JsonObject additional = new JsonObject();
            additional.add("purchaseData", purchase);
            data.add("additionalData", additional);
        }
        JsonObject o = AccountHandlers.object("message", paid ? "success" : "declined");
        o.add("data", data);
        return o;
    }

    // ---- violations ----

    private Object violationList(Exchange x) {
        load(x.store());
        JsonObject unit = ownUnit(x, x.query("unit_id"));
        JsonArray list = new JsonArray();
        for (JsonObject v : violations.values())
            if (v.get("unit_id").getAsString().equals(unit.get("_id").getAsString())) list.add(violationJson(v, unit));
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("data", list);
        return o;
    }

    private static JsonObject violationJson(JsonObject v, JsonObject unit) {
        JsonObject o = v.deepCopy();
        o.remove("unit_id");
        JsonObject u = new JsonObject();
        u.add("_id", unit.get("_id"));
        u.add("unit_no", unit.get("unit_name"));
        o.add("unit", u);
        if (!o.has("comments")) o.add("comments", new JsonArray());
        return o;
    }

    private JsonObject ownViolation(Exchange x, String id) {
        load(x.store());
        JsonObject v = id == null ? null : violations.get(id);
        if (v == null) throw new ApiError(404, "Violation not found");
        ownUnit(x, v.get("unit_id").getAsString());
        return v;
    }

    private Object violationDetails(Exchange x) {
        JsonObject v = ownViolation(x, x.query("id"));
        if ("true".equals(x.query("seen_flag"))) v.addProperty("seen", true);
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("data", violationJson(v, AccountHandlers.unit(x.store(), v.get("unit_id").getAsString())));
        return o;
    }

    private Object violationComment(Exchange x) {
        PostActionRequestModel req = x.body(PostActionRequestModel.class);
        JsonObject v = ownViolation(x, req.getViolationId() != null ? req.getViolationId() : req.getId());
        if (req.getComment() == null || req.getComment().trim().isEmpty()) throw new ApiError(400, "Comment is required");
        Store.Account a = x.user();
        JsonObject c = new JsonObject();
        c.addProperty("_id", Store.newId());
        c.addProperty("user_id", a.id);
        c.addProperty("user_email", a.email);
        c.addProperty("user_name", a.firstName + " " + a.lastName);
        c.addProperty("user_mobile", a.mobile);
        c.addProperty("comment", req.getComment().trim());
        if (!v.has("comments")) v.add("comments", new JsonArray());
        v.getAsJsonArray("comments").add(c);
        return AccountHandlers.object("message", "success");
    }

    // ---- brokerage ----

    private Object onboarding(Exchange x) {
        x.user().extra.addProperty("brokerage_onboarded", true);
        return AccountHandlers.object("message", "success");
    }

    private Object addRent(Exchange x) {
        Store.Account a = x.user();
        if (!a.extra.has("brokerage_onboarded")) throw new ApiError(400, "Finish the brokerage onboarding first");
        JsonObject unit = ownUnit(x, x.part("unit_id"));
        for (String required : new String[] {"name", "contact_number", "email"})
            if (x.part(required) == null || x.part(required).trim().isEmpty())
                throw new ApiError(400, "Contact details are required");
        JsonObject req = new JsonObject();
        for (String name : new String[] {"unit_name", "unit_type", "type", "bedrooms", "bathrooms", "start_date",
                "end_date", "estimated_price", "price_per", "description", "inspection_dates", "email", "name",
                "contact_number", "alternative_mobile_number"})
            if (x.part(name) != null) req.addProperty(name, x.part(name));
        JsonArray features = new JsonArray();
        // One "features" part a feature; Exchange keys the repeats "features[n]".
        for (String name : x.partNames())
            if ((name.equals("features") || name.startsWith("features[")) && x.part(name) != null) features.add(x.part(name));
        JsonArray images = new JsonArray();
        for (String name : x.partNames()) {
            if (x.file(name) != null && x.part(name) == null) {
                JsonObject img = new JsonObject();
                img.addProperty("_id", Store.newId());
                img.addProperty("name", name);
                images.add(img);
            }
        }
        req.add("unit_id", unit.get("_id"));
        req.add("features", features);
        req.add("images", images);
        req.addProperty("member_id", a.id);
        req.addProperty("comm_id", a.communityId);
        req.addProperty("status", "pending");
        req.addProperty("creation_date", iso());
        synchronized (rentRequests) {
            rentRequests.add(req);
        }
        return AccountHandlers.object("message", "success");
    }

    private Object openRequests(Exchange x) {
        JsonArray list = new JsonArray();
        synchronized (rentRequests) {
            for (JsonObject r : rentRequests) if (r.get("member_id").getAsString().equals(x.user().id)) list.add(r);
        }
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("data", list);
        return o;
    }

    // ---- a unit's members ----

    private JsonObject state(String unitId) {
        return unitState.computeIfAbsent(unitId, k -> new JsonObject());
    }

    /** The unit with its members as owners (UnitsResponseModel): delegates and their gate flag. */
    private Object unit(Exchange x) {
        JsonObject unit = ownUnit(x, x.query("id"));
        String unitId = unit.get("_id").getAsString();
        JsonObject st = state(unitId);
        JsonArray owners = new JsonArray();
        for (Store.Account a : x.store().accounts.values()) {
            if (!a.unitIds.contains(unitId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("_id", a.id);
            o.addProperty("name", a.firstName + " " + a.lastName);
            // 1 marks a member who holds the unit (owner or its household); tenants are 2.
            o.addProperty("userType", a.memberType >= 2 ? 2 : 1);
            o.addProperty("userTypeCase", a.memberType == 0 ? "owner" : a.memberType == 1 ? "resident" : "tenant");
            o.addProperty("delegateGate", a.id.equals(str(st, "delegate")));
            owners.add(o);
        }
        JsonObject u = new JsonObject();
        u.addProperty("_id", unitId);
        u.add("unit_no", unit.get("unit_name"));
        u.add("phase_id", unit.get("phase"));
        u.addProperty("comm_id", x.user().communityId);
        u.addProperty("status", "active");
        u.add("owner", owners);
        if (st.has("latitude")) {
            u.add("latitude", st.get("latitude"));
            u.add("longitude", st.get("longitude"));
        }
        List<JsonObject> ts = tenants.get(unitId);
        if (ts != null && !ts.isEmpty()) {
            u.add("rent_start_date", ts.get(0).get("rentStartDate"));
            u.add("rent_end_date", ts.get(0).get("rentEndDate"));
        }
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("unit", u);
        return o;
    }

    /**
     * Everyone on the unit (UnitUsersResponseModel): members, tenants, and invitations still pending. A
     * tenant who registered with the invitation's code is active, with the lease the inviter gave.
     */
    private Object unitMembers(Exchange x) {
        JsonObject unit = ownUnit(x, x.query("unit_id"));
        String unitId = unit.get("_id").getAsString();
        Store s = x.store();
        JsonArray list = new JsonArray();
        for (Store.Account a : s.accounts.values()) {
            if (!a.unitIds.contains(unitId)) continue;
            JsonObject m = member(a.id, a.firstName, a.lastName, a.email, a.mobile, MEMBER_SOURCES[a.memberType], "active", unit);
            for (JsonObject t : tenants.getOrDefault(unitId, new ArrayList<>())) {
                if (!a.email.equalsIgnoreCase(str(t, "email"))) continue;
                m.add("rentStartDate", t.get("rentStartDate"));
                m.add("rentEndDate", t.get("rentEndDate"));
            }
            list.add(m);
            if (a.extra.has("invitations")) {
                for (JsonElement e : a.extra.getAsJsonArray("invitations")) {
                    JsonObject inv = e.getAsJsonObject();
                    // A tenant's invitation is listed below, with its lease.
                    if (!unitId.equals(str(inv, "unit_id")) || s.accountByEmail(str(inv, "email")) != null
                            || inv.get("member_type").getAsInt() >= 2) continue;
                    list.add(member(inv.get("code").getAsString(), str(inv, "firstname"), str(inv, "lastname"),
                            str(inv, "email"), str(inv, "mobile"), MEMBER_SOURCES[1], "pending", unit));
                }
            }
        }
        for (JsonObject t : tenants.getOrDefault(unitId, new ArrayList<>()))
            if (s.accountByEmail(str(t, "email")) == null) list.add(t);
        JsonObject o = AccountHandlers.object("message", "successfully");
        o.add("data", list);
        return o;
    }

    private static JsonObject member(String id, String first, String last, String email, String mobile,
                                     String source, String status, JsonObject unit) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", id);
        m.addProperty("userId", id);
        m.addProperty("firstName", first);
        m.addProperty("lastName", last);
        m.addProperty("email", email);
        m.addProperty("mobile", mobile);
        m.addProperty("source", source);
        m.addProperty("status", status);
        m.add("unitId", unit.get("_id"));
        m.add("unitName", unit.get("unit_name"));
        return m;
    }

    private Object addTenant(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        JsonObject unit = ownUnit(x, req.getUnit_id());
        if (blank(req.getFirstname()) || blank(req.getLastname()) || blank(req.getEmail()) || blank(req.getMobile()))
            throw new ApiError(400, "First name, last name, email and mobile are required");
        LocalDate start = date(req.getStart_date()), end = date(req.getEnd_date());
        if (!end.isAfter(start)) throw new ApiError(400, "The lease must end after it starts");
        String unitId = unit.get("_id").getAsString();
        List<JsonObject> ts = tenants.computeIfAbsent(unitId, k -> new ArrayList<>());
        for (JsonObject t : ts)
            if (req.getEmail().equalsIgnoreCase(str(t, "email"))) throw new ApiError(400, "This tenant is already on the unit");
        JsonObject t = member(Store.newId(), req.getFirstname(), req.getLastname(), req.getEmail().trim().toLowerCase(Locale.ROOT),
                req.getMobile(), ts.isEmpty() ? "primary_tenant" : "secondary_tenant", "pending", unit);
        t.addProperty("rentStartDate", start + "T00:00:00.000Z");
        t.addProperty("rentEndDate", end + "T00:00:00.000Z");
        ts.add(t);
        // The invitation the service e-mails the tenant, kept with the inviter as a household member's
        // is: its code registers the tenant (v1/invite/code, then auth/invite).
        Store.Account inviter = x.user();
        JsonObject inv = new JsonObject();
        inv.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        inv.addProperty("firstname", req.getFirstname());
        inv.addProperty("lastname", req.getLastname());
        inv.add("email", t.get("email"));
        inv.addProperty("mobile", req.getMobile());
        inv.addProperty("community_id", inviter.communityId);
        inv.addProperty("unit_id", unitId);
        inv.add("unit_name", unit.get("unit_name"));
        inv.addProperty("member_type", t.get("source").getAsString().equals("primary_tenant") ? 2 : 3);
        inv.addProperty("invited_by", inviter.id);
        if (!inviter.extra.has("invitations")) inviter.extra.add("invitations", new JsonArray());
        inviter.extra.getAsJsonArray("invitations").add(inv);
        JsonObject o = AccountHandlers.object("message", "success");
        o.add("user", t);
        return o;
    }

    /** The new end date comes as the text of a java.util.Date (tenancyStartDate); the unit as unitId. */
    private Object extendLease(Exchange x) {
        InviteRequestModel req = x.body(InviteRequestModel.class);
        JsonObject unit = ownUnit(x, req.getUnitId());
        List<JsonObject> ts = tenants.get(unit.get("_id").getAsString());
        if (ts == null || ts.isEmpty()) throw new ApiError(404, "This unit has no tenant");
        LocalDate newEnd;
        try {
            Date d = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(String.valueOf(req.getTenancyStartDate()));
            newEnd = d.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        } catch (ParseException e) {
            throw new ApiError(400, "Choose the new end date");
        }
        JsonObject primary = ts.get(0);
        if (!newEnd.isAfter(LocalDate.parse(primary.get("rentEndDate").getAsString().substring(0, 10))))
            throw new ApiError(400, "The new end date must be after the current one");
        for (JsonObject t : ts) t.addProperty("rentEndDate", newEnd + "T00:00:00.000Z");
        return AccountHandlers.object("message", "success");
    }

    /**
     * Takes a member, a tenant or an invitation still pending off the unit (SignUpRequestModel's unitId
     * and userId: an account's id, a pending tenant's id or a pending invitation's code); a tenant's
     * lease and invitation go with them.
     */
    private Object removeMember(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        JsonObject unit = ownUnit(x, req.getUnitId());
        String unitId = unit.get("_id").getAsString(), id = req.getUserId();
        Store s = x.store();
        if (blank(id) || id.equals(x.user().id)) throw new ApiError(400, "Choose a member to remove");
        List<JsonObject> ts = tenants.getOrDefault(unitId, new ArrayList<>());
        String email = null;
        Store.Account member = s.accounts.get(id);
        if (member != null && member.unitIds.remove(unitId)) email = member.email;
        for (JsonObject t : ts) if (id.equals(str(t, "_id"))) email = str(t, "email");
        for (Store.Account a : s.accounts.values())
            if (a.extra.has("invitations")) for (JsonElement e : a.extra.getAsJsonArray("invitations"))
                if (id.equals(str(e.getAsJsonObject(), "code")) && unitId.equals(str(e.getAsJsonObject(), "unit_id")))
                    email = str(e.getAsJsonObject(), "email");
        if (email == null) throw new ApiError(404, "This member is not on the unit");
        String gone = email;
        ts.removeIf(t -> gone.equalsIgnoreCase(str(t, "email")));
        for (Store.Account a : s.accounts.values())
            if (a.extra.has("invitations")) a.extra.getAsJsonArray("invitations").asList().removeIf(e ->
                    gone.equalsIgnoreCase(str(e.getAsJsonObject(), "email")) && unitId.equals(str(e.getAsJsonObject(), "unit_id")));
        return AccountHandlers.object("message", "success");
    }

    /** Makes the member the unit's delegate at the gate ("1"), or takes it back ("0"). */
    private Object delegateGate(Exchange x) {
        DelegateRequestModel req = x.body(DelegateRequestModel.class);
        JsonObject unit = ownUnit(x, req.getUnit_id());
        Store.Account member = req.getId() == null ? null : x.store().accounts.get(req.getId());
        if (member == null || !member.unitIds.contains(unit.get("_id").getAsString()))
            throw new ApiError(404, "This member is not on the unit");
        JsonObject st = state(unit.get("_id").getAsString());
        if ("1".equals(req.getFlag())) st.addProperty("delegate", member.id);
        else if (member.id.equals(str(st, "delegate"))) st.remove("delegate");
        return AccountHandlers.object("message", "success");
    }

    // ---- a resident's properties ----

    /** A unit of the resident's community whose owner records carry the resident's mobile. */
    private Object addUnit(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        Store.Account a = x.user();
        String community = req.getCommunityId() != null ? req.getCommunityId() : a.communityId;
        return claimUnit(x, a, community, req);
    }

    private Object addCommunity(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        if (blank(req.getCommunityId())) throw new ApiError(400, "Choose a community");
        Store.Account a = x.user();
        if (req.getCommunityId().equals(a.communityId)) throw new ApiError(400, "You already belong to this community");
        return claimUnit(x, a, req.getCommunityId(), req);
    }

    private Object claimUnit(Exchange x, Store.Account a, String communityId, SignUpRequestModel req) {
        JsonObject c = AccountHandlers.community(x.store(), communityId);
        if (c == null) throw new ApiError(404, "Community not found");
        String wanted = req.getUnitId() != null ? req.getUnitId() : req.getUnitNumber() != null ? req.getUnitNumber() : req.getUnit();
        if (blank(wanted)) throw new ApiError(400, "Unit number is required");
        for (JsonElement e : c.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (!wanted.equals(str(u, "_id")) && !wanted.equalsIgnoreCase(str(u, "unit_name"))) continue;
            if (!String.valueOf(a.mobile).equals(str(u, "owner_mobile")))
                throw new ApiError(400, "The unit's owner records do not match your mobile number");
            if (a.unitIds.contains(u.get("_id").getAsString())) throw new ApiError(400, "This unit is already yours");
            a.unitIds.add(u.get("_id").getAsString());
            JsonObject o = AccountHandlers.object("message", "success");
            o.add("unit_id", u.get("_id"));
            o.add("unit_name", u.get("unit_name"));
            return o;
        }
        throw new ApiError(404, "Unit not found in this community");
    }

    /** A partner community's account to join: kept for the partner to review. */
    private Object requestCommunity(Exchange x) {
        SignUpRequestModel req = x.body(SignUpRequestModel.class);
        if (blank(req.getAccountId())) throw new ApiError(400, "Account id is required");
        if (blank(req.getCommunityId()) || AccountHandlers.community(x.store(), req.getCommunityId()) == null)
            throw new ApiError(404, "Community not found");
        JsonObject r = new JsonObject();
        r.addProperty("member_id", x.user().id);
        r.addProperty("community_id", req.getCommunityId());
        r.addProperty("account_id", req.getAccountId());
        synchronized (communityRequests) {
            for (JsonObject o : communityRequests)
                if (o.get("member_id").getAsString().equals(x.user().id) && o.get("community_id").getAsString().equals(req.getCommunityId()))
                    throw new ApiError(400, "Request already sent");
            communityRequests.add(r);
        }
        return AccountHandlers.object("message", "Request sent");
    }

    private Object unitLocation(Exchange x) {
        LocationRequestModel req = x.body(LocationRequestModel.class);
        JsonObject unit = ownUnit(x, req.getId());
        if (blank(req.getLatitude()) || blank(req.getLongitude())) throw new ApiError(400, "Location is required");
        JsonObject st = state(unit.get("_id").getAsString());
        st.addProperty("latitude", req.getLatitude());
        st.addProperty("longitude", req.getLongitude());
        return AccountHandlers.object("message", "success");
    }

    /** Now, as the service writes times (UTC, milliseconds, a literal Z). */
    private static String iso() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(String.valueOf(text));
        } catch (RuntimeException e) {
            throw new ApiError(400, "Start and end dates are required");
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
