package com.zalredor.saidthetree.api;

import a.a.d_2;
import a.a.j_2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.zalredor.saidthetree.mvp.model.resultmodel.AddressListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingAddressResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.BookDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundCompleteResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundPhoneConfirmResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundPhoneResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.BuyDescResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CartNumResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckMagzineResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckStockResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinLimitResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionArticleResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionGoodsResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CommentMessageResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumRefundResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumReviewResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameAnswerComResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameRankResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameTaskResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetGameBgResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HelpListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotArticleResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotRecommendResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.InteractionMessageResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.LoginModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsMessageResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzaineResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCatalogueResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineDetailsResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberOfFamilyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ModifyResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.NoticeMessageResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoemKeyWordResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoetryTypeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadScoreResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadyReadResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeHistoryResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeRmbMealListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.RedEnvelopesResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RefundDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RegisterCompleteMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.RegisterResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbCoinResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.SearchResultData;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShopClassifyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShoppingCartResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserStarResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.VersionResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WalletNoticeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxLoginResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;

import com.zalredor.saidthetree.bean.BaseResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Response;

import java.util.List;

/**
 * Every call goes to a four-digit code resolved against the Retrofit base URL. Form-encoded calls
 * send the whole request as one string field named input, and multipart calls send a list of
 * prebuilt parts. Codes sharing a two-digit prefix sit together under one heading, but the file is
 * not in numeric order. The path alone does not fix the reply shape: 0107, 0423, 0424 and 0646 are
 * each declared twice with different result types, so the caller must pick the method whose result
 * type matches the payment channel it put in params. Retrofit does not reject two methods posting
 * to the same code, so a mistyped code silently sends the call to another endpoint.
 */
public interface ApiService {

    /**
     * 广告轮播图
     */
    @FormUrlEncoded
    @POST("0101")
    d_2<BannerResult> getHomeBanners(@Field("input") String params);

    /**
     * 明星榜 专家榜
     */
    @FormUrlEncoded
    @POST("0102")
    d_2<UserStarResult> getUserStar(@Field("input") String params);

    /**
     * 推荐课程列表
     */
    @FormUrlEncoded
    @POST("0103")
    d_2<CourseResult> getCourses(@Field("input") String params);

    /**
     * 首页文章列表
     */
    @FormUrlEncoded
    @POST("0104")
    d_2<HotArticleResult> getHotArticles(@Field("input") String params);

    /**
     * 首页推荐商品
     */
    @FormUrlEncoded
    @POST("0105")
    d_2<HotRecommendResult> getHotRecommend(@Field("input") String params);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("0106")
    d_2<CourseDetailResult> getCourseDetail(@Field("input") String params);

    /********************************课程订单*********************************/

    /**
     * 微信创建课程订单
     */
    @FormUrlEncoded
    @POST("0107")
    d_2<WxOrderResult> createWxCoursePayOrder(@Field("input") String params);

    /**
     * 支付宝创建课程订单
     */
    @FormUrlEncoded
    @POST("0107")
    d_2<AilPayOrderResult> createAliCoursePayOrder(@Field("input") String params);

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("0108")
    d_2<GoodsCommentListResult> getCourseComments(@Field("input") String params);

    /**
     * 课程图片提交
     */
    @Multipart
    @POST("0109")
    d_2<BaseResult> submitBannerImages(@Part List<MultipartBody.Part> params);

    /**
     * 课程收藏
     */
    @FormUrlEncoded
    @POST("0110")
    d_2<BaseResult> submitCourseCollect(@Field("input") String params);

    /**
     * 课程分享成功
     */
    @FormUrlEncoded
    @POST("0111")
    d_2<BaseResult> submitCourseShare(@Field("input") String params);

    /**
     * Posts to 0116 and reads only the BaseResult envelope. It is declared among the course calls
     * because of its 01 prefix.
     */
    @FormUrlEncoded
    @POST("0116")
    d_2<BaseResult> submitCourseAction(@Field("input") String params);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("0221")
    d_2<BaseResult> submitCommentLike(@Field("input") String params);

    /**
     * 评论举报
     */
    @FormUrlEncoded
    @POST("0222")
    d_2<BaseResult> submitCourseReport(@Field("input") String params);

    /**
     * 古诗类型列表
     */
    @FormUrlEncoded
    @POST("0201")
    d_2<PoetryTypeResult> getPoetryTypes(@Field("input") String params);

    /**
     * 阅读关卡列表
     */
    @FormUrlEncoded
    @POST("0202")
    d_2<ReadingPartResult> getReadingParts(@Field("input") String params);

    /**
     * 获取关键词
     */
    @FormUrlEncoded
    @POST("0203")
    d_2<PoemKeyWordResult> getPoemKeyWords(@Field("input") String params);

    /*****************************************阅读*********************************/

    /**
     * 准备阅读
     */
    @FormUrlEncoded
    @POST("0204")
    d_2<ReadyReadResult> getReadyRead(@Field("input") String params);

    /**
     * 阅读排行榜
     */
    @FormUrlEncoded
    @POST("0205")
    d_2<ReadRankingResult> getReadRanking(@Field("input") String params);

    /**
     * 阅读评分
     */
    @FormUrlEncoded
    @POST("0206")
    d_2<ReadScoreResult> getReadScore(@Field("input") String params);

    /**
     * 阅读上传
     */
    @Multipart
    @POST("0207")
    d_2<ReadUploadResult> uploadReadRecord(@Part List<MultipartBody.Part> params);

    /**
     * 阅读评测提交
     */
    @FormUrlEncoded
    @POST("0209")
    d_2<BaseResult> submitReadEvaluation(@Field("input") String params);

    /**************************读后感****************************/
    @FormUrlEncoded
    @POST("0208")
    d_2<PersonReadResult> getPersonRead(@Field("input") String params);

    /**
     * Code 0210 returns the detail for one entry of the list that getPersonRead fetches from 0208.
     */
    @FormUrlEncoded
    @POST("0210")
    d_2<ReadDetailResult> getReadDetail(@Field("input") String params);

    /**
     * Code 0211 is separate from the magazine report code 0308, though both take the same single
     * input field.
     */
    @FormUrlEncoded
    @POST("0211")
    d_2<BaseResult> submitReadReport(@Field("input") String params);

    /**
     * Code 0213 is the reading share and is separate from the magazine share codes 0218 and 0310.
     */
    @FormUrlEncoded
    @POST("0213")
    d_2<BaseResult> submitReadShare(@Field("input") String params);

    /**
     * Code 0214 likes a reading entry. Comment likes go to 0221 and magazine likes to 0216.
     */
    @FormUrlEncoded
    @POST("0214")
    d_2<BaseResult> submitReadLike(@Field("input") String params);

    /**
     * This reads MagzineCommentResult from 0215, the same class getMagzineCommentPage reads from
     * 0307. The codes are separate on the server, but a field change in the shared result class
     * affects both calls.
     */
    @FormUrlEncoded
    @POST("0215")
    d_2<MagzineCommentResult> getMagzineComments(@Field("input") String params);

    /**
     * Code 0216 is distinct from the comment like code 0221.
     */
    @FormUrlEncoded
    @POST("0216")
    d_2<BaseResult> submitMagzineLike(@Field("input") String params);

    /**
     * Code 0217 is a different server code from 0315 (submitMagzineFavorite) and 0316
     * (cancelMagzineFavorite). Changing one does not redirect the others.
     */
    @FormUrlEncoded
    @POST("0217")
    d_2<BaseResult> submitMagzineCollect(@Field("input") String params);

    /**
     * Code 0218 is distinct from 0310, which submitMagzineShareRecord posts to.
     */
    @FormUrlEncoded
    @POST("0218")
    d_2<BaseResult> submitMagzineShare(@Field("input") String params);

    /**
     * Like 294, this shares MagzineCommentReplyResult with getMagzineCommentReplyPage at 0312, so
     * editing that class changes how both replies are parsed.
     */
    @FormUrlEncoded
    @POST("0220")
    d_2<MagzineCommentReplyResult> getMagzineCommentReplies(@Field("input") String params);

    /*************************杂志文章处理接口*************************/

    /**
     * 杂志列表
     */
    @FormUrlEncoded
    @POST("0301")
    d_2<MagzaineResultMode> getMagzineList(@Field("input") String params);

    /**
     * 判断杂志是否解锁
     */
    @FormUrlEncoded
    @POST("0302")
    d_2<CheckMagzineResultMode> checkMagzine(@Field("input") String params);

    /**
     * 杂志目录
     */
    @FormUrlEncoded
    @POST("0303")
    d_2<MagzineCatalogueResult> getMagzineCatalogue(@Field("input") String params);

    /**
     * 杂志详情
     */
    @FormUrlEncoded
    @POST("0304")
    d_2<MagzineDetailsResult> getMagzineDetails(@Field("input") String params);

    /**
     * 订阅推送
     */
    @FormUrlEncoded
    @POST("0305")
    d_2<BaseResult> submitMagzineSubscribe(@Field("input") String params);

    /**
     * 更新推送
     */
    @FormUrlEncoded
    @POST("0306")
    d_2<BaseResult> submitMagzineRemind(@Field("input") String params);

    /**
     * 杂志评论列表
     */
    @FormUrlEncoded
    @POST("0307")
    d_2<MagzineCommentResult> getMagzineCommentPage(@Field("input") String params);

    /**
     * 杂志评论评论列表
     */
    @FormUrlEncoded
    @POST("0312")
    d_2<MagzineCommentReplyResult> getMagzineCommentReplyPage(@Field("input") String params);

    /**
     * 杂志举报
     */
    @FormUrlEncoded
    @POST("0308")
    d_2<BaseResult> submitMagzineReport(@Field("input") String params);

    /**
     * 杂志收藏
     */
    @FormUrlEncoded
    @POST("0315")
    d_2<BaseResult> submitMagzineFavorite(@Field("input") String params);

    /**
     * 取消杂志收藏
     */
    @FormUrlEncoded
    @POST("0316")
    d_2<BaseResult> cancelMagzineFavorite(@Field("input") String params);

    /**
     * 提交评级
     */
    @FormUrlEncoded
    @POST("0313")
    d_2<BaseResult> submitMagzineRating(@Field("input") String params);

    /**
     * 提交订阅
     */
    @FormUrlEncoded
    @POST("0314")
    d_2<BaseResult> submitMagzineUnsubscribe(@Field("input") String params);

    /**
     * 打赏鄙视
     */
    @FormUrlEncoded
    @POST("0309")
    d_2<BaseResult> submitMagzineTip(@Field("input") String params);

    /**
     * 提交分享
     */
    @FormUrlEncoded
    @POST("0310")
    d_2<BaseResult> submitMagzineShareRecord(@Field("input") String params);

    /**********************************商城**********************************/

    /**
     * BANNER图列表
     */
    @FormUrlEncoded
    @POST("0401")
    d_2<BannerResult> getBanners(@Field("input") String params);

    /**
     * 店铺分类列表
     */
    @FormUrlEncoded
    @POST("0402")
    d_2<ShopClassifyResult> getShopClassifies(@Field("input") String params);

    /**
     * 推荐文章列表
     */
    @FormUrlEncoded
    @POST("0403")
    d_2<RecommendModel> getRecommend(@Field("input") String params);

    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("0404")
    d_2<BookDetailResult> getBookDetail(@Field("input") String params);

    /**
     * 百家艺术
     */
    @FormUrlEncoded
    @POST("0405")
    d_2<ArtShopResultModel> getArtShop(@Field("input") String params);

    /**
     * 百家艺术搜索
     */
    @FormUrlEncoded
    @POST("0408")
    d_2<SearchResultData> searchResults(@Field("input") String params);

    /**
     * 百家艺术列表
     */
    @FormUrlEncoded
    @POST("0406")
    d_2<ArtGoodResultModel> getArtGoods(@Field("input") String params);

    /**
     * 百家艺术商品详情
     */
    @FormUrlEncoded
    @POST("0407")
    d_2<ArtGoodsDetailResult> getArtGoodsDetail(@Field("input") String params);

    /**
     * 购物车物品新增
     */
    @FormUrlEncoded
    @POST("0412")
    d_2<BaseResult> submitCartAdd(@Field("input") String params);

    /**
     * 购物车信息
     */
    @FormUrlEncoded
    @POST("0409")
    d_2<ShoppingCartResult> getShoppingCart(@Field("input") String params);

    /**
     * 购物车物品移除
     */
    @FormUrlEncoded
    @POST("0413")
    d_2<BaseResult> submitCartRemove(@Field("input") String params);

    /**
     * 确认库存数量
     */
    @FormUrlEncoded
    @POST("0410")
    d_2<CheckStockResult> checkStock(@Field("input") String params);

    /**
     * 购物车商品数量
     */
    @FormUrlEncoded
    @POST("0411")
    d_2<CartNumResult> getCartNum(@Field("input") String params);

    /*************************************收货地址************************************/

    /**
     * 默认地址
     */
    @FormUrlEncoded
    @POST("0418")
    d_2<DefaultAddressResult> getDefaultAddress(@Field("input") String params);

    /**
     * 地址列表
     */
    @FormUrlEncoded
    @POST("0414")
    d_2<AddressListResult> getAddressList(@Field("input") String params);

    /**
     * 地址省列表市列表
     */
    @FormUrlEncoded
    @POST("0419")
    d_2<AreaResult> getAreas(@Field("input") String params);

    /**
     * 保存收货地址
     */
    @FormUrlEncoded
    @POST("0415")
    d_2<BaseResult> saveAddress(@Field("input") String params);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("0417")
    d_2<BaseResult> deleteAddress(@Field("input") String params);

    /**
     * 更新
     */
    @FormUrlEncoded
    @POST("0416")
    d_2<BaseResult> updateAddress(@Field("input") String params);

    /**
     * Code 0420 belongs to the address block; 0414 to 0419 handle list, save, update, delete,
     * default and area lookup.
     */
    @FormUrlEncoded
    @POST("0420")
    d_2<BaseResult> submitAddressSetting(@Field("input") String params);

    /**
     * Code 0421 is named for orders but sits between the address codes and the order codes 0422
     * and 0423.
     */
    @FormUrlEncoded
    @POST("0421")
    d_2<BaseResult> submitOrderPrepare(@Field("input") String params);

    /**********************************订单****************************************/
    /**
     * 微信创建订单
     */
    @FormUrlEncoded
    @POST("0423")
    d_2<WxOrderResult> createWxOrder(@Field("input") String params);

    /**
     * 支付宝创建订单
     */
    @FormUrlEncoded
    @POST("0423")
    d_2<AilPayOrderResult> createAliPayOrder(@Field("input") String params);

    /**
     * 提交订单接口
     */
    @FormUrlEncoded
    @POST("0422")
    d_2<SubmitResultModel> submitOrder(@Field("input") String params);

    /****************************************游戏********************************************/
    /**
     * 背景壁纸
     */
    @FormUrlEncoded
    @POST("0502")
    d_2<GetGameBgResult> getGameBg(@Field("input") String params);

    /**
     * 答题
     */
    @FormUrlEncoded
    @POST("0501")
    d_2<GameQuestionAnswerResult> getGameQuestionAnswer(@Field("input") String params);

    /***
     * 古诗开始答题接口
     */
    @FormUrlEncoded
    @POST("0503")
    d_2<GameAnswerComResult> getGameAnswerComment(@Field("input") String params);

    /**
     * 任务列表
     */
    @FormUrlEncoded
    @POST("0504")
    d_2<GameTaskResult> getGameTask(@Field("input") String params);

    /**
     * 领取奖励
     */
    @FormUrlEncoded
    @POST("0506")
    d_2<BaseResult> submitGameTaskReward(@Field("input") String params);

    /**
     * 古猜排行榜
     */
    @FormUrlEncoded
    @POST("0505")
    d_2<GameRankResult> getGameRank(@Field("input") String params);
    /****************************************订单********************************************/

    /**
     * 后台删除订单
     */
    @FormUrlEncoded
    @POST("0426")

    d_2<BaseResult> cancelOrder(@Field("input") String params);
    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("0428")
    d_2<OrderListResult> getOrderList(@Field("input") String params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("0429")
    d_2<OrderDetailResult> getOrderDetail(@Field("input") String params);

    /**
     * 订单确认接口
     */
    @FormUrlEncoded
    @POST("0425")
    d_2<BaseResult> confirmOrder(@Field("input") String params);



    /**
     * 订单微信支付接口
     */
    @FormUrlEncoded
    @POST("0424")
    d_2<WxOrderResult> createWxPayOrder(@Field("input") String params);

    /**
     * 订单支付宝支付
     */
    @FormUrlEncoded
    @POST("0424")
    d_2<AilPayOrderResult> createAliPayPayOrder(@Field("input") String params);
    /**
     * 收费标准
     */
    @FormUrlEncoded
    @POST("0427")
    d_2<BuyDescResult> getBuyDesc(@Field("input") String params);
    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("0430")
    d_2<LogisticsResult> getLogistics(@Field("input") String params);

    /**
     * 商品评论列表
     */
    @FormUrlEncoded
    @POST("0431")
    d_2<GoodsCommentListResult> getGoodsComments(@Field("input") String params);

    /**
     * Code 0434 acts on an item from the goods comment list read at 0431.
     */
    @FormUrlEncoded
    @POST("0434")
    d_2<BaseResult> submitGoodsCommentAction(@Field("input") String params);


    /****************************************售后********************************************/
    /**
     * 获取售后列表
     */
    @FormUrlEncoded
    @POST("0440")
    d_2<AfterSellingResult> getAfterSelling(@Field("input") String params);

    /**
     * 退货申请
     */
    @FormUrlEncoded
    @POST("0441")
    d_2<BaseResult> applyAfterSelling(@Field("input") String params);

    /**
     * 获取退货地址信息
     */
    @FormUrlEncoded
    @POST("0442")
    d_2<AfterSellingAddressResult> getAfterSellingAddress(@Field("input") String params);

    /**
     * 提交物流号
     */
    @FormUrlEncoded
    @POST("0443")
    d_2<BaseResult> submitAfterSellingLogistics(@Field("input") String params);

    /**
     * Code 0444 sits between the logistics number submit at 0443 and the cancel at 0445 in the
     * after-sales block.
     */
    @FormUrlEncoded
    @POST("0444")
    d_2<BaseResult> submitAfterSellingAction(@Field("input") String params);

    /**
     * 取消售后申请
     */
    @FormUrlEncoded
    @POST("0445")
    d_2<BaseResult> cancelAfterSelling(@Field("input") String params);

    @Multipart
    @POST("0439")
    d_2<BaseResult> uploadAfterSellingImages(@Part List<MultipartBody.Part> params);

    /**
     * 提交商品评论
     */
    @Multipart
    @POST("0432")
    d_2<BaseResult> submitGoodsImages(@Part List<MultipartBody.Part> params);

    /****************************************用户********************************************/
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("0601")
    d_2<UserInfoResult> getUserInfo(@Field("input") String params);

    /**
     * This sends the image file itself as parts. submitUserAvatar at 0603 takes an avatar path in
     * the input field instead.
     */
    @Multipart
    @POST("0602")
    d_2<BaseResult> submitUserAvatarUpload(@Part List<MultipartBody.Part> params);

    /**
     * 编辑头像路径
     */
    @FormUrlEncoded
    @POST("0603")
    d_2<BaseResult> submitUserAvatar(@Field("input") String params);
    /**
     * 编辑姓名
     */
    @FormUrlEncoded
    @POST("0604")
    d_2<BaseResult> submitUserNickname(@Field("input") String params);

    /**
     * 编辑密码
     */
    @FormUrlEncoded
    @POST("0605")
    d_2<BaseResult> submitUserPassword(@Field("input") String params);

    /**
     * 编辑手机号码
     */
    @FormUrlEncoded
    @POST("0606")
    d_2<BaseResult> submitUserPhone(@Field("input") String params);

    /**
     * 获取家人列表
     */
    @FormUrlEncoded
    @POST("0607")
    d_2<MemberOfFamilyResult> getMemberOfFamily(@Field("input") String params);

    /**
     * 绑定家人
     */
    @FormUrlEncoded
    @POST("0608")
    d_2<BaseResult> bindMember(@Field("input") String params);

    /**
     * 提交隐私
     */
    @FormUrlEncoded
    @POST("0609")
    d_2<BaseResult> submitUserPrivacy(@Field("input") String params);

    /**
     * 智思币
     */
    @FormUrlEncoded
    @POST("0610")
    d_2<CoinResult> getCoin(@Field("input") String params);

    /**
     * 产币规则
     */
    @FormUrlEncoded
    @POST("0611")
    d_2<CoinListResult> getCoinList(@Field("input") String params);

    /**
     * 帮助中心列表
     */
    @FormUrlEncoded
    @POST("0612")
    d_2<HelpListResult> getHelpList(@Field("input") String params);

    /**
     * 充值记录
     */
    @FormUrlEncoded
    @POST("0615")
    d_2<RechargeHistoryResult> getRechargeHistory(@Field("input") String params);

    /**
     * 获取物流信息列表
     */
    @FormUrlEncoded
    @POST("0625")
    d_2<LogisticsMessageResult> getLogisticsMessages(@Field("input") String params);

    /**
     * 获取评论信息列表
     */
    @FormUrlEncoded
    @POST("0628")
    d_2<CommentMessageResult> getCommentMessages(@Field("input") String params);

    /**
     * 获取互动信息
     */
    @FormUrlEncoded
    @POST("0626")
    d_2<InteractionMessageResult> getInteractionMessages(@Field("input") String params);

    /**
     * 获取通知信息
     */
    @FormUrlEncoded
    @POST("0627")
    d_2<NoticeMessageResult> getNoticeMessages(@Field("input") String params);

    /**
     * Code 0629 acts on entries from the message lists at 0625 to 0628.
     */
    @FormUrlEncoded
    @POST("0629")
    d_2<BaseResult> submitMessageAction(@Field("input") String params);

    /**
     * 我收藏的作品
     */
    @FormUrlEncoded
    @POST("0633")
    d_2<CollectionArticleResult> getCollectionArticles(@Field("input") String params);

    /**
     * 我收藏的商品
     */
    @FormUrlEncoded
    @POST("0634")
    d_2<CollectionGoodsResult> getCollectionGoods(@Field("input") String params);

    /**
     * 提交课程图片
     */
    @Multipart
    @POST("0620")
    d_2<BaseResult> submitCurriculumImages(@Part List<MultipartBody.Part> params);

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("0616")
    d_2<CurriculumResult> getCurriculums(@Field("input") String params);

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("0618")
    d_2<CurriculumReviewResult> getCurriculumReviews(@Field("input") String params);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("0617")
    d_2<CurriculumDetailResult> getCurriculumDetail(@Field("input") String params);

    /**
     * 课程退款列表
     */
    @FormUrlEncoded
    @POST("0619")
    d_2<CurriculumRefundResult> getCurriculumRefund(@Field("input") String params);

    /**
     * 课程收藏
     */
    @FormUrlEncoded
    @POST("0635")
    d_2<BaseResult> submitCurriculumCollect(@Field("input") String params);

    /**
     * 获取课程售后记录
     */
    @FormUrlEncoded
    @POST("0621")
    d_2<AfterSellingResult> getAfterSellingProgress(@Field("input") String params);

    /**
     * 课程提交评论
     */
    @FormUrlEncoded
    @POST("0639")
    d_2<BaseResult> submitCurriculumEvaluate(@Field("input") String params);

    /**
     * 图谱提交
     */
    @Multipart
    @POST("0636")
    d_2<BaseResult> submitCoinImages(@Part List<MultipartBody.Part> params);

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("0637")
    d_2<VersionResult> getVersion(@Field("input") String params);


    /**
     * 获取是否有新消息
     */
    @FormUrlEncoded
    @POST("0623")
    d_2<IsNoticeResult> getIsNotice(@Field("input") String params);

    /**
     * 提交阅读
     */
    @FormUrlEncoded
    @POST("0624")
    d_2<BaseResult> submitMessageRead(@Field("input") String params);

    /**
     * 客服电话
     */
    @FormUrlEncoded
    @POST("0638")
    d_2<CustomerServicePhoneResult> getCustomerServicePhone(@Field("input") String params);

    /**
     * 退款详情
     */
    @FormUrlEncoded
    @POST("0622")
    d_2<RefundDetailResult> getRefundDetail(@Field("input") String params);

    /**
     * 红包列表
     */
    @FormUrlEncoded
    @POST("0640")
    d_2<RedEnvelopesResult> getRedEnvelopes(@Field("input") String params);

    /**
     * 用户智思币
     */
    @FormUrlEncoded
    @POST("0642")
    d_2<RmbCoinResult> getRmbCoin(@Field("input") String params);

    /**
     * 兑换智思币列表
     */
    @FormUrlEncoded
    @POST("0643")
    d_2<RmbListResult> getRmbList(@Field("input") String params);

    /**
     * 打开红包
     */
    @FormUrlEncoded
    @POST("0641")
    d_2<BaseResult> submitRedEnvelopeOpen(@Field("input") String params);

    /**
     * 提交支付宝通知
     */
    @FormUrlEncoded
    @POST("0644")
    d_2<BaseResult> submitRechargeNotify(@Field("input") String params);

    /**
     * 充值餐
     */
    @FormUrlEncoded
    @POST("0645")
    d_2<RechargeRmbMealListResult> getRechargeRmbMealList(@Field("input") String params);

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("0646")
    d_2<WxOrderResult> createWxRechargeOrder(@Field("input") String params);

    /**
     * 支付宝充值
     */
    @FormUrlEncoded
    @POST("0646")
    d_2<AilPayOrderResult> createAliPayRechargeOrder(@Field("input") String params);

    /**
     * 提交充值失败
     */
    @FormUrlEncoded
    @POST("0648")
    d_2<BaseResult> submitCoinRecord(@Field("input") String params);

    /**
     * Code 0650 sits with the wallet codes 0651 to 0656, not with the coin codes 0630 to 0632.
     */
    @FormUrlEncoded
    @POST("0650")
    d_2<BaseResult> submitWalletAction(@Field("input") String params);

    /**
     * submitCoinGift, submitCoinExchange and submitCoinTransfer have identical signatures. The
     * compiler cannot catch a call to the wrong one, and only the code 0630, 0631 or 0632 tells
     * them apart.
     */
    @FormUrlEncoded
    @POST("0630")
    d_2<BaseResult> submitCoinGift(@Field("input") String params);

    /**
     * Code 0631; see the note on 0630.
     */
    @FormUrlEncoded
    @POST("0631")
    d_2<BaseResult> submitCoinExchange(@Field("input") String params);

    /**
     * Code 0632; see the note on 0630.
     */
    @FormUrlEncoded
    @POST("0632")
    d_2<BaseResult> submitCoinTransfer(@Field("input") String params);

    /**
     * The 99xx codes are the login and account group. This one and getPhoneLogin at 9903 both
     * parse LoginModel, so that class must fit both replies.
     */
    @FormUrlEncoded
    @POST("9901")
    d_2<LoginModel> getLogin(@Field("input") String params);

    /**
     * Code 9902 parses WxLoginResultMode, not LoginModel, so callers handle this login separately.
     */
    @FormUrlEncoded
    @POST("9902")
    d_2<WxLoginResultMode> getWxLogin(@Field("input") String params);

    /**
     * Code 9903 shares LoginModel with 9901; see that note.
     */
    @FormUrlEncoded
    @POST("9903")
    d_2<LoginModel> getPhoneLogin(@Field("input") String params);

    /**
     * Code 9904 returns GetCodeModel for the verification code request.
     */
    @FormUrlEncoded
    @POST("9904")
    d_2<GetCodeModel> getVerifyCode(@Field("input") String params);

    /**
     * Code 9905 parses ModifyResultMode.
     */
    @FormUrlEncoded
    @POST("9905")
    d_2<ModifyResultMode> modifyInfo(@Field("input") String params);

    /**
     * Code 9906 is multipart, so the rules noted for 0439 apply: every part names itself and the
     * list must not be empty.
     */
    @Multipart
    @POST("9906")
    d_2<RegisterCompleteMode> completeRegistration(@Part List<MultipartBody.Part> params);

    /**
     * Code 9908 is multipart like 9906. It is declared before 9907 even though its number is
     * higher.
     */
    @Multipart
    @POST("9908")
    d_2<BoundCompleteResultMode> updateBoundComplete(@Part List<MultipartBody.Part> params);

    /**
     * Code 9907 parses BoundPhoneResultMode. The confirm step at 9913 parses a different class,
     * BoundPhoneConfirmResultMode.
     */
    @FormUrlEncoded
    @POST("9907")
    d_2<BoundPhoneResultMode> bindPhone(@Field("input") String params);

    /**
     * Codes 9909, 9910 and 9911 read only the BaseResult envelope. Their signatures are identical,
     * so only the path tells bind, unbind and WeChat bind apart.
     */
    @FormUrlEncoded
    @POST("9909")
    d_2<BaseResult>submitBoundPhone(@Field("input") String params);

    /**
     * Code 9910; see the note on 9909.
     */
    @FormUrlEncoded
    @POST("9910")
    d_2<BaseResult>submitUnbindPhone(@Field("input") String params);

    /**
     * Code 9911; see the note on 9909.
     */
    @FormUrlEncoded
    @POST("9911")
    d_2<BaseResult>submitBindWx(@Field("input") String params);

    /**
     * Code 9912 parses RegisterResultModel. The multipart call at 9906 parses
     * RegisterCompleteMode.
     */
    @FormUrlEncoded
    @POST("9912")
    d_2<RegisterResultModel> register(@Field("input") String params);

    /**
     * Code 9913 parses BoundPhoneConfirmResultMode, which differs from the class used by 9907.
     */
    @FormUrlEncoded
    @POST("9913")
    d_2<BoundPhoneConfirmResultMode>confirmBoundPhone(@Field("input") String params);

    /**
     * 获取金额限制
     */
    @FormUrlEncoded
    @POST("0656")
    d_2<CoinLimitResult> getCoinLimit(@Field("input") String params);

    /**
     * 提交限制少
     */
    @FormUrlEncoded
    @POST("0651")
    d_2<BaseResult> submitCoinSetting(@Field("input") String params);

    /**
     * 提交绑定
     */
    @FormUrlEncoded
    @POST("0652")
    d_2<BaseResult> submitCoinBind(@Field("input") String params);

    /**
     * 提交解绑
     */
    @FormUrlEncoded
    @POST("0653")
    d_2<BaseResult> submitCoinUnbind(@Field("input") String params);

    /**
     * 获取通知
     */
    @FormUrlEncoded
    @POST("0654")
    d_2<WalletNoticeResult> getWalletNotice(@Field("input") String params);

    /**
     * 提交通知
     */
    @FormUrlEncoded
    @POST("0655")
    d_2<BaseResult> submitWalletRead(@Field("input") String params);

    @GET
    @Streaming
    j_2<Response<ResponseBody>> downloadFile(@Url String fileUrl);
}
