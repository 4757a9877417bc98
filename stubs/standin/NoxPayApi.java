package standin;

import com.miralor.client.entity.KSAppActiveConsumeRebateEntity;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppActiveUcAdEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSAppUserExclusiveLogEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSDealLogEntity;
import com.miralor.client.entity.KSMyOrderEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.miralor.client.entity.KSThirdConsumeEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.pay.PayProvider;

/**
 * Stand-in for the payment endpoints of the Nox API server (balance, exclusive coins, consume and recharge orders,
 * order status, rebate, vouchers, discount coupons, my orders, coin log, message box and unread dots, user-centre
 * ads, channel consume), which can't be had here. It keeps per account: the coin balance, the exclusive coins per
 * game, the orders, the coin log, the vouchers, the discount coupons and the messages. Coins come only from a
 * recharge whose provider says it was paid ({@link PayProvider}, which a test's own call sets) or from the set-up
 * calls a test makes ({@link #setBalance} and the like). A consume is paid with exclusive coins, then coins;
 * too few coins is refused with 10162.
 */
public final class NoxPayApi {

    static final int ACCESS_TOKEN_INVALID = 1114;
    static final int BALANCE_NOT_ENOUGH = 10162;
    static final int ORDER_UNKNOWN = 200201;
    static final int ORDER_ILLEGAL = 200202;
    static final int TICKET_UNUSABLE = 200203;

    /** payedStatus of a paid order */
    static final int PAID = 1;

    private static final AtomicInteger sequence = new AtomicInteger();
    private static final Map<String, Long> balances = new ConcurrentHashMap<>();
    private static final Map<String, KSAppUserExclusiveEntity> exclusives = new ConcurrentHashMap<>();
    private static final Map<String, List<KSAppUserExclusiveLogEntity>> exclusiveLogs = new ConcurrentHashMap<>();
    private static final Map<String, Consume> consumes = new ConcurrentHashMap<>();
    private static final Map<String, Recharge> recharges = new ConcurrentHashMap<>();
    private static final Map<String, List<KSDealLogEntity>> dealLogs = new ConcurrentHashMap<>();
    private static final Map<String, List<KSAppActiveVoucherUserEntity>> vouchers = new ConcurrentHashMap<>();
    private static final Map<String, List<KSAppActiveDiscountUserEntity>> discounts = new ConcurrentHashMap<>();
    private static final Map<String, Integer> newDiscounts = new ConcurrentHashMap<>();
    private static final Map<String, Integer> newTickets = new ConcurrentHashMap<>();
    private static final Map<String, List<KSAppMsgEntity>> messages = new ConcurrentHashMap<>();
    private static final Map<String, KSAppActiveConsumeRebateEntity> rebates = new ConcurrentHashMap<>();
    private static final List<KSAppActiveUcAdEntity> ads = Collections.synchronizedList(new ArrayList<KSAppActiveUcAdEntity>());
    private static final List<KSThirdConsumeEntity> thirdConsumes = Collections.synchronizedList(new ArrayList<KSThirdConsumeEntity>());

    /** A consume (game) order. */
    static final class Consume {
        String uid;
        String appId;
        String appName;
        KSConsumeEntity entity;
        boolean paid;
        long time;
    }

    /** A recharge order and whether its coins were credited. */
    static final class Recharge {
        String uid;
        KSRechargeEntity entity;
        boolean credited;
    }

    private NoxPayApi() {
    }

    static void install(StandInServer server) {
        for (Map<?, ?> map : new Map<?, ?>[]{balances, exclusives, exclusiveLogs, consumes, recharges, dealLogs,
                vouchers, discounts, newDiscounts, newTickets, messages, rebates}) {
            map.clear();
        }
        ads.clear();
        thirdConsumes.clear();
        PayProvider.reset();

        registerOwn(server, "/ws/account/balanceInfo", KSBalanceEntity.class, call -> {
            KSBalanceEntity reply = new KSBalanceEntity();
            reply.setBalanceCoin(balance(call.account.uid));
            return reply;
        });
        registerOwn(server, "/ws/exclusive/currentGame", KSAppUserExclusiveEntity.class, call -> {
            return exclusive(call.account.uid, call.body.getApp());
        });
        registerOwn(server, "/ws/exclusive/list", KSAppUserExclusiveEntity.class, call -> {
            ArrayList<KSAppUserExclusiveEntity> list = new ArrayList<>();
            for (Map.Entry<String, KSAppUserExclusiveEntity> e : exclusives.entrySet()) {
                if (e.getKey().startsWith(call.account.uid + "/") && e.getValue().getExCoin() > 0) {
                    list.add(e.getValue());
                }
            }
            return list;
        });
        registerOwn(server, "/ws/exclusive/app/dealLog", KSAppUserExclusiveLogEntity.class, call -> {
            KSAppUserExclusiveLogEntity query = call.entity();
            return page(call, listOf(exclusiveLogs, call.account.uid + "/" + query.getAppId()),
                    query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/consume/generateOrder", KSConsumeEntity.class, call -> {
            KSConsumeEntity order = call.entity();
            if (order.getOrderCoin() == null || order.getOrderCoin() <= 0) {
                return call.fail(ORDER_ILLEGAL, "订单金额不合法");
            }
            Consume consume = new Consume();
            consume.uid = call.account.uid;
            consume.appId = call.body.getApp().getAppId();
            consume.appName = call.body.getApp().getAppName();
            consume.entity = order;
            consume.time = System.currentTimeMillis();
            order.setOrderId("C" + sequence.incrementAndGet());
            order.setSign(null);
            consumes.put(order.getOrderId(), consume);
            return order;
        });
        NoxApi.register(server, "/ws/active/consume/rebate", KSAppActiveConsumeRebateEntity.class, call -> {
            ArrayList<KSAppActiveConsumeRebateEntity> list = new ArrayList<>();
            KSAppActiveConsumeRebateEntity rebate = rebates.get(call.body.getApp().getAppId());
            if (rebate != null) {
                list.add(rebate);
            }
            return list;
        });
        registerOwn(server, "/ws/consume/discount/list", KSAppActiveDiscountUserEntity.class, call -> {
            Consume consume = ownConsume(call, call.<KSAppActiveDiscountUserEntity>entity().getOrderId());
            if (consume == null) {
                return null;
            }
            ArrayList<KSAppActiveDiscountUserEntity> list = new ArrayList<>();
            for (KSAppActiveDiscountUserEntity d : listOf(discounts, consume.uid)) {
                if (usable(d) && (d.getMinMoney() == null || d.getMinMoney() <= consume.entity.getOrderCoin())) {
                    list.add(d);
                }
            }
            return list;
        });
        registerOwn(server, "/ws/consume/voucher/list", KSAppActiveVoucherUserEntity.class, call -> {
            Consume consume = ownConsume(call, call.<KSAppActiveVoucherUserEntity>entity().getOrderId());
            if (consume == null) {
                return null;
            }
            ArrayList<KSAppActiveVoucherUserEntity> list = new ArrayList<>();
            for (KSAppActiveVoucherUserEntity v : listOf(vouchers, consume.uid)) {
                if (v.getMinMoney() == null || v.getMinMoney() <= consume.entity.getOrderCoin()) {
                    list.add(v);
                }
            }
            return list;
        });
        registerOwn(server, "/ws/consume/voucher", KSConsumeEntity.class, call -> {
            KSConsumeEntity submitted = call.entity();
            Consume consume = ownConsume(call, submitted.getOrderId());
            return consume == null ? null : pay(call, consume, submitted);
        });
        registerOwn(server, "/ws/recharge/generateOrder", KSRechargeEntity.class, NoxPayApi::recharge);
        registerOwn(server, "/ws/recharge/generateVisitorOrder", KSRechargeEntity.class, NoxPayApi::recharge);
        registerOwn(server, "/ws/recharge/selectorOrder", KSRechargeEntity.class, NoxPayApi::selectOrder);
        registerOwn(server, "/ws/channel/selectorOrder", KSRechargeEntity.class, NoxPayApi::selectOrder);
        registerOwn(server, "/ws/channel/superConsume/", KSThirdConsumeEntity.class, call -> {
            KSThirdConsumeEntity third = call.entity();
            third.setSign(null);
            thirdConsumes.add(third);
            return third;
        });
        registerOwn(server, "/ws/account/myOrder", KSMyOrderEntity.class, call -> {
            List<KSMyOrderEntity> orders = new ArrayList<>();
            for (Consume consume : consumes.values()) {
                if (consume.paid && consume.uid.equals(call.account.uid)) {
                    orders.add(myOrder(consume));
                }
            }
            Collections.sort(orders, (a, b) -> b.getOrderTime().compareTo(a.getOrderTime()));
            KSMyOrderEntity query = call.entity();
            return page(call, orders, query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/account/dealInfo", KSDealLogEntity.class, call -> {
            // the logs after the last one the client already has
            int after = call.<KSDealLogEntity>entity().getId() == null ? 0 : call.<KSDealLogEntity>entity().getId();
            ArrayList<KSDealLogEntity> list = new ArrayList<>();
            for (KSDealLogEntity log : listOf(dealLogs, call.account.uid)) {
                if (log.getId() > after) {
                    list.add(log);
                }
            }
            return list;
        });
        registerOwn(server, "/ws/active/voucher/mylist", KSAppActiveVoucherUserEntity.class, call -> {
            KSAppActiveVoucherUserEntity query = call.entity();
            return page(call, listOf(vouchers, call.account.uid), query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/active/discount/showlist", KSAppActiveDiscountUserEntity.class, call -> {
            List<KSAppActiveDiscountUserEntity> list = new ArrayList<>();
            for (KSAppActiveDiscountUserEntity d : listOf(discounts, call.account.uid)) {
                if (usable(d)) {
                    list.add(d);
                }
            }
            KSAppActiveDiscountUserEntity query = call.entity();
            return page(call, list, query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/active/discount/history", KSAppActiveDiscountUserEntity.class, call -> {
            List<KSAppActiveDiscountUserEntity> list = new ArrayList<>();
            for (KSAppActiveDiscountUserEntity d : listOf(discounts, call.account.uid)) {
                if (!usable(d)) {
                    list.add(d);
                }
            }
            KSAppActiveDiscountUserEntity query = call.entity();
            return page(call, list, query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/active/msg/box/list", KSAppMsgEntity.class, call -> {
            KSAppMsgEntity query = call.entity();
            return page(call, listOf(messages, call.account.uid), query.getPageNum(), query.getPageSize());
        });
        registerOwn(server, "/ws/active/msg/box/read", KSAppMsgEntity.class, call -> {
            KSAppMsgEntity read = call.entity();
            for (KSAppMsgEntity msg : listOf(messages, call.account.uid)) {
                if (msg.getMsgTitle().equals(read.getMsgTitle()) && msg.getCreateTime().equals(read.getCreateTime())) {
                    msg.setIsRead(2);
                }
            }
            return null;
        });
        registerOwn(server, "/ws/active/msg/uc/unread", KSAppMsgUcEntity.class, call -> {
            int unread = 0;
            for (KSAppMsgEntity msg : listOf(messages, call.account.uid)) {
                if (msg.getIsRead() == 1) {
                    unread++;
                }
            }
            ArrayList<KSAppMsgUcEntity> list = new ArrayList<>();
            // 1: new discount coupons, 5: new tickets (vouchers and coupons), 4: unread messages
            list.add(dot(1, newDiscounts.getOrDefault(call.account.uid, 0)));
            list.add(dot(5, newTickets.getOrDefault(call.account.uid, 0)));
            list.add(dot(KSAppMsgUcEntity.BUSINESS_TYPE_MSG_BOX, unread));
            return list;
        });
        registerOwn(server, "/ws/active/msg/uc/read", KSAppMsgUcEntity.class, call -> {
            Integer type = call.<KSAppMsgUcEntity>entity().getBusinessType();
            if (Integer.valueOf(1).equals(type)) {
                newDiscounts.remove(call.account.uid);
            } else if (Integer.valueOf(5).equals(type)) {
                newTickets.remove(call.account.uid);
            }
            return null;
        });
        NoxApi.registerPlain(server, "/ws/active/uc/ad", KSAppActiveUcAdEntity.class, call -> new ArrayList<>(ads));
    }

    /** Registers an endpoint for a logged-in account: without a valid access token the call fails with 1114. */
    private static void registerOwn(StandInServer server, String path, Class<? extends KSBaseEntity> type,
                                    NoxApi.Endpoint endpoint) {
        NoxApi.register(server, path, type,
                call -> call.account == null ? call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效") : endpoint.handle(call));
    }

    private static Consume ownConsume(NoxApi.Call call, String orderId) {
        Consume consume = orderId == null ? null : consumes.get(orderId);
        if (consume == null || !consume.uid.equals(call.account.uid)) {
            call.fail(ORDER_UNKNOWN, "订单不存在");
            return null;
        }
        return consume;
    }

    /** Pays the order: the voucher or discount lowers the price, exclusive coins pay first, then coins. */
    private static Object pay(NoxApi.Call call, Consume consume, KSConsumeEntity submitted) {
        if (consume.paid) {
            return call.fail(ORDER_ILLEGAL, "订单已支付");
        }
        long price = consume.entity.getOrderCoin();
        KSAppActiveVoucherUserEntity voucher = null;
        KSAppActiveDiscountUserEntity discount = null;
        if (submitted.getVoucherKey() != null) {
            voucher = findVoucher(consume.uid, submitted.getVoucherKey());
            if (voucher == null || (voucher.getMinMoney() != null && voucher.getMinMoney() > price)) {
                return call.fail(TICKET_UNUSABLE, "抵扣券不可用");
            }
            price = Math.max(0, price - voucher.getVcPrice());
        } else if (submitted.getDisKey() != null) {
            discount = findDiscount(consume.uid, submitted.getDisKey());
            if (discount == null || !usable(discount)) {
                return call.fail(TICKET_UNUSABLE, "优惠券不可用");
            }
            price = new BigDecimal(price).multiply(new BigDecimal("0.1"))
                    .multiply(new BigDecimal(discount.getDiscountRate()))
                    .setScale(0, RoundingMode.CEILING).longValue();
        }
        KSAppUserExclusiveEntity exclusive = exclusives.get(consume.uid + "/" + consume.appId);
        long exPart = submitted.getExKey() != null && exclusive != null ? Math.min(exclusive.getExCoin(), price) : 0;
        long coinPart = price - exPart;
        if (balance(consume.uid) < coinPart) {
            return call.fail(BALANCE_NOT_ENOUGH, "夜神币余额不足");
        }
        balances.put(consume.uid, balance(consume.uid) - coinPart);
        if (exPart > 0) {
            exclusive.setExCoin(exclusive.getExCoin() - exPart);
            exclusiveLog(consume.uid, exclusive, 2, "消费", exPart);
        }
        if (voucher != null) {
            listOf(vouchers, consume.uid).remove(voucher);
        }
        if (discount != null) {
            discount.setIsUsed(2);
        }
        consume.paid = true;
        consume.entity.setPayedMoney(price);
        consume.entity.setPayedType(submitted.getPayedType());
        dealLog(consume.uid, consume.entity.getOrderId(), consume.appId, consume.appName, 2, coinPart, null, null);

        KSConsumeEntity reply = new KSConsumeEntity();
        reply.setOrderId(consume.entity.getOrderId());
        reply.setPayedMoney(price);
        reply.setRebateExCoin(0L);
        KSAppActiveConsumeRebateEntity rebate = rebates.get(consume.appId);
        if (rebate != null && voucher == null && discount == null && coinPart > 0) {
            long rebateCoin = new BigDecimal(coinPart).multiply(new BigDecimal(rebate.getRule()))
                    .setScale(0, RoundingMode.FLOOR).longValue();
            KSAppEntity app = call.body.getApp();
            KSAppUserExclusiveEntity own = exclusive(consume.uid, app);
            own.setExCoin(own.getExCoin() + rebateCoin);
            exclusiveLog(consume.uid, own, 3, "消费返利", rebateCoin);
            reply.setRebateExCoin(rebateCoin);
        }
        return reply;
    }

    private static Object recharge(NoxApi.Call call) throws Exception {
        KSRechargeEntity order = call.entity();
        if (order.getOrderCoin() == null || order.getOrderCoin() <= 0) {
            return call.fail(ORDER_ILLEGAL, "充值金额不合法");
        }
        Recharge recharge = new Recharge();
        recharge.uid = call.account.uid;
        recharge.entity = order;
        order.setSign(null);
        order.setOrderId("R" + sequence.incrementAndGet());
        order.setPayedOrder("pay-" + order.getOrderId());
        order.setPayedStatus(0);
        int type = order.getPayedType() == null ? 0 : order.getPayedType();
        if (type == 25 || type == 26) {
            order.setNote("{\"qrcode\":\"" + qrImage(order.getOrderId()) + "\"}");
        } else if (type == 27) {
            order.setNote("{\"prepayid\":\"" + order.getOrderId() + "\"}");
        }
        recharges.put(order.getOrderId(), recharge);
        return order;
    }

    /** The state of an order; a recharge the provider was paid for is credited once. */
    private static Object selectOrder(NoxApi.Call call) {
        String orderId = call.<KSRechargeEntity>entity().getOrderId();
        Recharge recharge = orderId == null ? null : recharges.get(orderId);
        Consume consume = orderId == null ? null : consumes.get(orderId);
        KSRechargeEntity reply = new KSRechargeEntity();
        reply.setOrderId(orderId);
        if (recharge != null && recharge.uid.equals(call.account.uid)) {
            synchronized (recharge) {
                if (!recharge.credited && PayProvider.isPaid(orderId)) {
                    recharge.credited = true;
                    long coin = recharge.entity.getOrderCoin();
                    balances.put(recharge.uid, balance(recharge.uid) + coin);
                    dealLog(recharge.uid, orderId, null, null, 1, coin, recharge.entity.getOrderMoney(),
                            recharge.entity.getPayedType());
                }
            }
            reply.setPayedStatus(recharge.credited ? PAID : 0);
            reply.setOrderCoin(recharge.entity.getOrderCoin());
            reply.setOrderMoney(recharge.entity.getOrderMoney());
            reply.setPayedMoney(recharge.credited ? recharge.entity.getOrderMoney() : 0L);
        } else if (consume != null && consume.uid.equals(call.account.uid)) {
            reply.setPayedStatus(consume.paid ? PAID : 0);
            reply.setOrderCoin(consume.entity.getOrderCoin());
            reply.setPayedMoney(consume.paid ? consume.entity.getPayedMoney() : 0L);
        } else {
            return call.fail(ORDER_UNKNOWN, "订单不存在");
        }
        return reply;
    }

    private static KSMyOrderEntity myOrder(Consume consume) {
        KSMyOrderEntity order = new KSMyOrderEntity();
        order.setOrderId(consume.entity.getOrderId());
        order.setAppName(consume.appName);
        order.setGoodsTitle(consume.entity.getGoodsTitle());
        order.setGoodsPrice(consume.entity.getOrderCoin());
        order.setOrderTime(new Timestamp(consume.time));
        return order;
    }

    private static KSAppUserExclusiveEntity exclusive(String uid, KSAppEntity app) {
        String key = uid + "/" + app.getAppId();
        KSAppUserExclusiveEntity exclusive = exclusives.get(key);
        if (exclusive == null) {
            exclusive = new KSAppUserExclusiveEntity();
            exclusive.setExKey("EX" + sequence.incrementAndGet());
            exclusive.setAppId(app.getAppId());
            exclusive.setAppName(app.getAppName());
            exclusive.setExCoin(0L);
            exclusives.put(key, exclusive);
        }
        return exclusive;
    }

    private static void exclusiveLog(String uid, KSAppUserExclusiveEntity exclusive, int type, String name, long change) {
        KSAppUserExclusiveLogEntity log = new KSAppUserExclusiveLogEntity();
        log.setExKey(exclusive.getExKey());
        log.setAppId(exclusive.getAppId());
        log.setDealType(type);
        log.setDealTypeName(name);
        log.setChangeExCoin(change);
        log.setCreateTime(new Timestamp(System.currentTimeMillis()));
        listOf(exclusiveLogs, uid + "/" + exclusive.getAppId()).add(0, log);
    }

    private static void dealLog(String uid, String orderId, String appId, String appName, int type, long change,
                                Long money, Integer rechargeType) {
        List<KSDealLogEntity> logs = listOf(dealLogs, uid);
        KSDealLogEntity log = new KSDealLogEntity();
        log.setId(sequence.incrementAndGet());
        log.setUid(uid);
        log.setOrderId(orderId);
        log.setAppId(appId);
        log.setAppName(appName);
        log.setDealType(type);
        log.setChangeCoin(change);
        log.setRechargeMoney(money);
        log.setRechargeType(rechargeType);
        log.setRechargeTypeName(rechargeType == null ? null : "type" + rechargeType);
        log.setCreateTime(new Timestamp(System.currentTimeMillis()));
        logs.add(log);
    }

    private static KSAppMsgUcEntity dot(int type, int count) {
        KSAppMsgUcEntity dot = new KSAppMsgUcEntity();
        dot.setBusinessType(type);
        dot.setMsgCount(count);
        return dot;
    }

    /** A discount coupon is usable until it is used or ends. */
    private static boolean usable(KSAppActiveDiscountUserEntity d) {
        return !Integer.valueOf(2).equals(d.getIsUsed())
                && (d.getDisEndTime() == null || d.getDisEndTime().getTime() > System.currentTimeMillis());
    }

    private static KSAppActiveVoucherUserEntity findVoucher(String uid, String vcKey) {
        for (KSAppActiveVoucherUserEntity v : listOf(vouchers, uid)) {
            if (vcKey.equals(v.getVcKey())) {
                return v;
            }
        }
        return null;
    }

    private static KSAppActiveDiscountUserEntity findDiscount(String uid, String disKey) {
        for (KSAppActiveDiscountUserEntity d : listOf(discounts, uid)) {
            if (disKey.equals(d.getDisKey())) {
                return d;
            }
        }
        return null;
    }

    /** One page (pages start at 1) of the list, with the totals set on the call. */
    private static <E> ArrayList<E> page(NoxApi.Call call, List<E> list, Integer pageNum, Integer pageSize) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        call.pageNum = num;
        call.pageSize = size;
        call.totalRecords = list.size();
        call.totalPage = (list.size() + size - 1) / size;
        int from = Math.min((num - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    private static <E> List<E> listOf(Map<String, List<E>> map, String key) {
        return map.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<E>()));
    }

    private static long balance(String uid) {
        return balances.getOrDefault(uid, 0L);
    }

    /** A PNG (base64) drawn from the order id, as NoxUiApi draws its codes: the code a payer would scan. */
    private static String qrImage(String orderId) throws Exception {
        return Base64.getEncoder().encodeToString(NoxUiApi.codeImage(orderId));
    }

    /** Test set-up: the account's coin balance. */
    public static void setBalance(String uid, long coins) {
        balances.put(uid, coins);
    }

    public static long balanceOf(String uid) {
        return balance(uid);
    }

    /** Test set-up: exclusive coins for the app given to the account. */
    public static void giveExclusive(String uid, String appId, String appName, long coins) {
        KSAppEntity app = new KSAppEntity();
        app.setAppId(appId);
        app.setAppName(appName);
        KSAppUserExclusiveEntity exclusive = exclusive(uid, app);
        exclusive.setExCoin(exclusive.getExCoin() + coins);
        exclusiveLog(uid, exclusive, 1, "赠送", coins);
    }

    /** Test set-up: a game order the account has paid. */
    public static void addPaidOrder(String uid, String appId, String goodsTitle, long coin) {
        Consume consume = new Consume();
        consume.uid = uid;
        consume.appId = appId;
        consume.appName = "Game";
        consume.entity = new KSConsumeEntity();
        consume.entity.setOrderId("C" + sequence.incrementAndGet());
        consume.entity.setGoodsTitle(goodsTitle);
        consume.entity.setOrderCoin(coin);
        consume.entity.setPayedMoney(coin);
        consume.time = System.currentTimeMillis() + sequence.get();
        consume.paid = true;
        consumes.put(consume.entity.getOrderId(), consume);
        dealLog(uid, consume.entity.getOrderId(), appId, consume.appName, 2, coin, null, null);
    }

    /** Test set-up: gives the account a voucher worth {@code price} for orders of at least {@code minMoney}. */
    public static KSAppActiveVoucherUserEntity addVoucher(String uid, long price, Long minMoney) {
        KSAppActiveVoucherUserEntity voucher = new KSAppActiveVoucherUserEntity();
        voucher.setVcKey("V" + sequence.incrementAndGet());
        voucher.setVcTitle("抵扣券" + price);
        voucher.setVcPrice(price);
        voucher.setMinMoney(minMoney);
        voucher.setVcEndTime(new Timestamp(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        listOf(vouchers, uid).add(voucher);
        newTickets.merge(uid, 1, Integer::sum);
        return voucher;
    }

    /** Test set-up: gives the account a discount coupon ({@code rate} as "8.5" for 85%), ending at {@code endTime}. */
    public static KSAppActiveDiscountUserEntity addDiscount(String uid, String rate, long endTime) {
        KSAppActiveDiscountUserEntity discount = new KSAppActiveDiscountUserEntity();
        discount.setDisKey("D" + sequence.incrementAndGet());
        discount.setDisTitle(rate + "折券");
        discount.setDiscountRate(rate);
        discount.setIsUsed(1);
        discount.setDisEndTime(new Timestamp(endTime));
        listOf(discounts, uid).add(discount);
        newDiscounts.merge(uid, 1, Integer::sum);
        newTickets.merge(uid, 1, Integer::sum);
        return discount;
    }

    /** Test set-up: an unread message in the account's message box (msgType 1 system, 3 notice, else activity). */
    public static KSAppMsgEntity addMessage(String uid, String title, int type) {
        KSAppMsgEntity msg = new KSAppMsgEntity();
        msg.setMsgTitle(title);
        msg.setMsgType(type);
        msg.setIsRead(1);
        msg.setMsgUrl("http://activity.example/msg/" + sequence.incrementAndGet());
        msg.setMsgActTitle(title);
        msg.setCreateTime(new Timestamp(System.currentTimeMillis()));
        listOf(messages, uid).add(0, msg);
        return msg;
    }

    public static List<KSAppMsgEntity> messages(String uid) {
        return listOf(messages, uid);
    }

    /** Test set-up: the app's consume rebate (rule: the share of the coins paid given back as exclusive coins). */
    public static void setRebate(String appId, String rule, String consumeNote) {
        KSAppActiveConsumeRebateEntity rebate = new KSAppActiveConsumeRebateEntity();
        rebate.setRule(rule);
        rebate.setConsumeNote(consumeNote);
        rebates.put(appId, rebate);
    }

    /** Test set-up: a user-centre ad. */
    public static void addAd(String imageUrl, String downloadUrl) {
        KSAppActiveUcAdEntity ad = new KSAppActiveUcAdEntity();
        ad.setHorizontalImageUrl(imageUrl);
        ad.setVerticalImageUrl(imageUrl);
        ad.setDownloadUrl(downloadUrl);
        ads.add(ad);
    }

    /** The last recharge order created for the account, or null. */
    public static KSRechargeEntity lastRecharge(String uid) {
        KSRechargeEntity last = null;
        int max = 0;
        for (Recharge recharge : recharges.values()) {
            int n = Integer.parseInt(recharge.entity.getOrderId().substring(1));
            if (recharge.uid.equals(uid) && n > max) {
                max = n;
                last = recharge.entity;
            }
        }
        return last;
    }

    /** The channel consumes that arrived. */
    public static List<KSThirdConsumeEntity> thirdConsumes() {
        return thirdConsumes;
    }
}
