/*
 * Declares, for Retrofit, every remote call the app makes: home and course content, reading and
 * poetry, magazines, the shop with its cart, addresses, orders and after-sales, the quiz game, the
 * user account and wallet, login and registration, plus one raw file download. Apart from the
 * multipart uploads and the download, each method POSTs to a short numeric path relative to the
 * Retrofit base URL and sends the whole request as one form field named input, so callers must
 * first put all their arguments into that one string. Every call returns a stream that emits one
 * deserialized result model, or BaseResult when the reply has no model of its own. Retrofit sends
 * the request when the stream is subscribed, not when the method is called.
 */
package com.zalredor.saidthetree.api;

import io.reactivex.Flowable;
import io.reactivex.Observable;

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
 * Retrofit builds the implementation of this interface at runtime from the annotations, so a
 * method's path, encoding and return type are its whole contract, and nothing checks them against
 * the server at compile time. A Java method can declare only one return type, so the pairs that
 * share a path (0107, 0423, 0424 and 0646) are declared twice and differ only in the model the
 * reply is read into. The caller must pick the method whose model matches the reply the params
 * will produce. For a Flowable of a model, a non-2xx HTTP status arrives through onError, not as
 * an emitted item.
 */
public interface ApiService {

    /**
     * 广告轮播图
     */
    @FormUrlEncoded
    @POST("0101")
    Flowable<BannerResult> getHomeBanners(@Field("input") String params);

    /**
     * 明星榜 专家榜
     */
    @FormUrlEncoded
    @POST("0102")
    Flowable<UserStarResult> getUserStar(@Field("input") String params);

    /**
     * 推荐课程列表
     */
    @FormUrlEncoded
    @POST("0103")
    Flowable<CourseResult> getCourses(@Field("input") String params);

    /**
     * 首页文章列表
     */
    @FormUrlEncoded
    @POST("0104")
    Flowable<HotArticleResult> getHotArticles(@Field("input") String params);

    /**
     * 首页推荐商品
     */
    @FormUrlEncoded
    @POST("0105")
    Flowable<HotRecommendResult> getHotRecommend(@Field("input") String params);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("0106")
    Flowable<CourseDetailResult> getCourseDetail(@Field("input") String params);

    /********************************课程订单*********************************/

    /**
     * 微信创建课程订单
     */
    @FormUrlEncoded
    @POST("0107")
    Flowable<WxOrderResult> createWxCoursePayOrder(@Field("input") String params);

    /**
     * 支付宝创建课程订单
     */
    @FormUrlEncoded
    @POST("0107")
    Flowable<AilPayOrderResult> createAliCoursePayOrder(@Field("input") String params);

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("0108")
    Flowable<GoodsCommentListResult> getCourseComments(@Field("input") String params);

    /**
     * 课程图片提交
     */
    @Multipart
    @POST("0109")
    Flowable<BaseResult> submitBannerImages(@Part List<MultipartBody.Part> params);

    /**
     * 课程收藏
     */
    @FormUrlEncoded
    @POST("0110")
    Flowable<BaseResult> submitCourseCollect(@Field("input") String params);

    /**
     * 课程分享成功
     */
    @FormUrlEncoded
    @POST("0111")
    Flowable<BaseResult> submitCourseShare(@Field("input") String params);

    /**
     * Retrofit form-encodes the params string itself because the field is not marked encoded, so
     * an already URL-encoded string would be encoded twice. A null params is left out of the body
     * altogether, giving an empty form. Only a BaseResult comes back, so the caller gets nothing
     * about the action beyond what that class holds.
     */
    @FormUrlEncoded
    @POST("0116")
    Flowable<BaseResult> submitCourseAction(@Field("input") String params);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("0221")
    Flowable<BaseResult> submitCommentLike(@Field("input") String params);

    /**
     * 评论举报
     */
    @FormUrlEncoded
    @POST("0222")
    Flowable<BaseResult> submitCourseReport(@Field("input") String params);

    /**
     * 古诗类型列表
     */
    @FormUrlEncoded
    @POST("0201")
    Flowable<PoetryTypeResult> getPoetryTypes(@Field("input") String params);

    /**
     * 阅读关卡列表
     */
    @FormUrlEncoded
    @POST("0202")
    Flowable<ReadingPartResult> getReadingParts(@Field("input") String params);

    /**
     * 获取关键词
     */
    @FormUrlEncoded
    @POST("0203")
    Flowable<PoemKeyWordResult> getPoemKeyWords(@Field("input") String params);

    /*****************************************阅读*********************************/

    /**
     * 准备阅读
     */
    @FormUrlEncoded
    @POST("0204")
    Flowable<ReadyReadResult> getReadyRead(@Field("input") String params);

    /**
     * 阅读排行榜
     */
    @FormUrlEncoded
    @POST("0205")
    Flowable<ReadRankingResult> getReadRanking(@Field("input") String params);

    /**
     * 阅读评分
     */
    @FormUrlEncoded
    @POST("0206")
    Flowable<ReadScoreResult> getReadScore(@Field("input") String params);

    /**
     * 阅读上传
     */
    @Multipart
    @POST("0207")
    Flowable<ReadUploadResult> uploadReadRecord(@Part List<MultipartBody.Part> params);

    /**
     * 阅读评测提交
     */
    @FormUrlEncoded
    @POST("0209")
    Flowable<BaseResult> submitReadEvaluation(@Field("input") String params);

    /**************************读后感****************************/
    @FormUrlEncoded
    @POST("0208")
    Flowable<PersonReadResult> getPersonRead(@Field("input") String params);

    /**
     * Paths in this block are not declared in numeric order (0209 comes before 0208), so look up
     * an endpoint by its path string, not by its position here. The reply is read into
     * ReadDetailResult, a model used by no other method in this interface.
     */
    @FormUrlEncoded
    @POST("0210")
    Flowable<ReadDetailResult> getReadDetail(@Field("input") String params);

    /**
     * Each subscription to the returned Flowable issues a new request, so subscribing twice, or
     * wrapping the call in a retry operator, sends the report to the server more than once.
     */
    @FormUrlEncoded
    @POST("0211")
    Flowable<BaseResult> submitReadReport(@Field("input") String params);

    /**
     * 阅读评论提交
     */
    @FormUrlEncoded
    @POST("0212")
    Flowable<BaseResult> submitReadComment(@Field("input") String params);

    /**
     * Share, like and report calls in this block all return only BaseResult. Callers that update a
     * counter or flag on screen get no new count back and must track the change themselves or
     * reload the item.
     */
    @FormUrlEncoded
    @POST("0213")
    Flowable<BaseResult> submitReadShare(@Field("input") String params);

    /**
     * Posts to 0214, which is a different path from submitMagzineLike (0216). The two like calls
     * reach different endpoints even though both return BaseResult, so swapping one for the other
     * compiles but hits the wrong handler.
     */
    @FormUrlEncoded
    @POST("0214")
    Flowable<BaseResult> submitReadLike(@Field("input") String params);

    /**
     * Reads into the same MagzineCommentResult model as getMagzineCommentPage, which posts to
     * 0307. Both can feed the same list code, but they are separate endpoints, and the params each
     * one expects can differ.
     */
    @FormUrlEncoded
    @POST("0215")
    Flowable<MagzineCommentResult> getMagzineComments(@Field("input") String params);

    /**
     * Returns only BaseResult. Because the request goes out on subscription, a screen that
     * subscribes once per tap sends one request per tap, with no merging of quick repeated
     * presses.
     */
    @FormUrlEncoded
    @POST("0216")
    Flowable<BaseResult> submitMagzineLike(@Field("input") String params);

    /**
     * Collect calls here use their own path, 0217. The magazine section below has separate
     * favourite and cancel-favourite calls (0315 and 0316), so changing which one a screen uses
     * changes which endpoint records the action.
     */
    @FormUrlEncoded
    @POST("0217")
    Flowable<BaseResult> submitMagzineCollect(@Field("input") String params);

    /**
     * Posts to 0218. The magazine section also declares submitMagzineShareRecord on 0310; the two
     * are separate endpoints with the same BaseResult reply, and the compiler cannot tell them
     * apart if one is used in place of the other.
     */
    @FormUrlEncoded
    @POST("0218")
    Flowable<BaseResult> submitMagzineShare(@Field("input") String params);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("0219")
    Flowable<BaseResult> deleteComment(@Field("input") String params);

    /**
     * Reads into MagzineCommentReplyResult, the same model that getMagzineCommentReplyPage (0312)
     * returns. Any change to that model's fields affects both calls at once.
     */
    @FormUrlEncoded
    @POST("0220")
    Flowable<MagzineCommentReplyResult> getMagzineCommentReplies(@Field("input") String params);

    /**
     * 评论回复提交
     */
    @FormUrlEncoded
    @POST("0223")
    Flowable<BaseResult> submitCommentReply(@Field("input") String params);

    /**
     * 删除评论回复
     */
    @FormUrlEncoded
    @POST("0224")
    Flowable<BaseResult> deleteCommentReply(@Field("input") String params);

    /**
     * 取消阅读收藏
     */
    @FormUrlEncoded
    @POST("0225")
    Flowable<BaseResult> cancelReadCollect(@Field("input") String params);

    /**
     * 删除阅读作品
     */
    @FormUrlEncoded
    @POST("0226")
    Flowable<BaseResult> deleteRead(@Field("input") String params);

    /*************************杂志文章处理接口*************************/

    /**
     * 杂志列表
     */
    @FormUrlEncoded
    @POST("0301")
    Flowable<MagzaineResultMode> getMagzineList(@Field("input") String params);

    /**
     * 判断杂志是否解锁
     */
    @FormUrlEncoded
    @POST("0302")
    Flowable<CheckMagzineResultMode> checkMagzine(@Field("input") String params);

    /**
     * 杂志目录
     */
    @FormUrlEncoded
    @POST("0303")
    Flowable<MagzineCatalogueResult> getMagzineCatalogue(@Field("input") String params);

    /**
     * 杂志详情
     */
    @FormUrlEncoded
    @POST("0304")
    Flowable<MagzineDetailsResult> getMagzineDetails(@Field("input") String params);

    /**
     * 订阅推送
     */
    @FormUrlEncoded
    @POST("0305")
    Flowable<BaseResult> submitMagzineSubscribe(@Field("input") String params);

    /**
     * 更新推送
     */
    @FormUrlEncoded
    @POST("0306")
    Flowable<BaseResult> submitMagzineRemind(@Field("input") String params);

    /**
     * 杂志评论列表
     */
    @FormUrlEncoded
    @POST("0307")
    Flowable<MagzineCommentResult> getMagzineCommentPage(@Field("input") String params);

    /**
     * 杂志评论评论列表
     */
    @FormUrlEncoded
    @POST("0312")
    Flowable<MagzineCommentReplyResult> getMagzineCommentReplyPage(@Field("input") String params);

    /**
     * 杂志举报
     */
    @FormUrlEncoded
    @POST("0308")
    Flowable<BaseResult> submitMagzineReport(@Field("input") String params);

    /**
     * 杂志收藏
     */
    @FormUrlEncoded
    @POST("0315")
    Flowable<BaseResult> submitMagzineFavorite(@Field("input") String params);

    /**
     * 取消杂志收藏
     */
    @FormUrlEncoded
    @POST("0316")
    Flowable<BaseResult> cancelMagzineFavorite(@Field("input") String params);

    /**
     * 提交评级
     */
    @FormUrlEncoded
    @POST("0313")
    Flowable<BaseResult> submitMagzineRating(@Field("input") String params);

    /**
     * 提交订阅
     */
    @FormUrlEncoded
    @POST("0314")
    Flowable<BaseResult> submitMagzineUnsubscribe(@Field("input") String params);

    /**
     * 打赏鄙视
     */
    @FormUrlEncoded
    @POST("0309")
    Flowable<BaseResult> submitMagzineTip(@Field("input") String params);

    /**
     * 提交分享
     */
    @FormUrlEncoded
    @POST("0310")
    Flowable<BaseResult> submitMagzineShareRecord(@Field("input") String params);

    /**
     * 杂志发表评论
     */
    @FormUrlEncoded
    @POST("0311")
    Flowable<BaseResult> submitMagzineComment(@Field("input") String params);

    /**
     * 杂志标记已读
     */
    @FormUrlEncoded
    @POST("0317")
    Flowable<BaseResult> submitMagzineRead(@Field("input") String params);

    /**********************************商城**********************************/

    /**
     * BANNER图列表
     */
    @FormUrlEncoded
    @POST("0401")
    Flowable<BannerResult> getBanners(@Field("input") String params);

    /**
     * 店铺分类列表
     */
    @FormUrlEncoded
    @POST("0402")
    Flowable<ShopClassifyResult> getShopClassifies(@Field("input") String params);

    /**
     * 推荐文章列表
     */
    @FormUrlEncoded
    @POST("0403")
    Flowable<RecommendModel> getRecommend(@Field("input") String params);

    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("0404")
    Flowable<BookDetailResult> getBookDetail(@Field("input") String params);

    /**
     * 百家艺术
     */
    @FormUrlEncoded
    @POST("0405")
    Flowable<ArtShopResultModel> getArtShop(@Field("input") String params);

    /**
     * 百家艺术搜索
     */
    @FormUrlEncoded
    @POST("0408")
    Flowable<SearchResultData> searchResults(@Field("input") String params);

    /**
     * 百家艺术列表
     */
    @FormUrlEncoded
    @POST("0406")
    Flowable<ArtGoodResultModel> getArtGoods(@Field("input") String params);

    /**
     * 百家艺术商品详情
     */
    @FormUrlEncoded
    @POST("0407")
    Flowable<ArtGoodsDetailResult> getArtGoodsDetail(@Field("input") String params);

    /**
     * 购物车物品新增
     */
    @FormUrlEncoded
    @POST("0412")
    Flowable<BaseResult> submitCartAdd(@Field("input") String params);

    /**
     * 购物车信息
     */
    @FormUrlEncoded
    @POST("0409")
    Flowable<ShoppingCartResult> getShoppingCart(@Field("input") String params);

    /**
     * 购物车物品移除
     */
    @FormUrlEncoded
    @POST("0413")
    Flowable<BaseResult> submitCartRemove(@Field("input") String params);

    /**
     * 确认库存数量
     */
    @FormUrlEncoded
    @POST("0410")
    Flowable<CheckStockResult> checkStock(@Field("input") String params);

    /**
     * 购物车商品数量
     */
    @FormUrlEncoded
    @POST("0411")
    Flowable<CartNumResult> getCartNum(@Field("input") String params);

    /*************************************收货地址************************************/

    /**
     * 默认地址
     */
    @FormUrlEncoded
    @POST("0418")
    Flowable<DefaultAddressResult> getDefaultAddress(@Field("input") String params);

    /**
     * 地址列表
     */
    @FormUrlEncoded
    @POST("0414")
    Flowable<AddressListResult> getAddressList(@Field("input") String params);

    /**
     * 地址省列表市列表
     */
    @FormUrlEncoded
    @POST("0419")
    Flowable<AreaResult> getAreas(@Field("input") String params);

    /**
     * 保存收货地址
     */
    @FormUrlEncoded
    @POST("0415")
    Flowable<BaseResult> saveAddress(@Field("input") String params);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("0417")
    Flowable<BaseResult> deleteAddress(@Field("input") String params);

    /**
     * 更新
     */
    @FormUrlEncoded
    @POST("0416")
    Flowable<BaseResult> updateAddress(@Field("input") String params);

    /**
     * Declared with the address calls after updateAddress (0416) and deleteAddress (0417). It
     * posts to its own path, 0420, and returns only BaseResult, so the caller learns whether it
     * succeeded but gets no address data back.
     */
    @FormUrlEncoded
    @POST("0420")
    Flowable<BaseResult> submitAddressSetting(@Field("input") String params);

    /**
     * Posts to 0421, next to submitOrder's 0422, yet it reads only a BaseResult. Any data the
     * order flow needs afterwards has to come from submitOrder's SubmitResultModel or from another
     * call, not from this reply.
     */
    @FormUrlEncoded
    @POST("0421")
    Flowable<BaseResult> submitOrderPrepare(@Field("input") String params);

    /**********************************订单****************************************/
    /**
     * 微信创建订单
     */
    @FormUrlEncoded
    @POST("0423")
    Flowable<WxOrderResult> createWxOrder(@Field("input") String params);

    /**
     * 支付宝创建订单
     */
    @FormUrlEncoded
    @POST("0423")
    Flowable<AilPayOrderResult> createAliPayOrder(@Field("input") String params);

    /**
     * 提交订单接口
     */
    @FormUrlEncoded
    @POST("0422")
    Flowable<SubmitResultModel> submitOrder(@Field("input") String params);

    /****************************************游戏********************************************/
    /**
     * 背景壁纸
     */
    @FormUrlEncoded
    @POST("0502")
    Flowable<GetGameBgResult> getGameBg(@Field("input") String params);

    /**
     * 答题
     */
    @FormUrlEncoded
    @POST("0501")
    Flowable<GameQuestionAnswerResult> getGameQuestionAnswer(@Field("input") String params);

    /***
     * 古诗开始答题接口
     */
    @FormUrlEncoded
    @POST("0503")
    Flowable<GameAnswerComResult> getGameAnswerComment(@Field("input") String params);

    /**
     * 任务列表
     */
    @FormUrlEncoded
    @POST("0504")
    Flowable<GameTaskResult> getGameTask(@Field("input") String params);

    /**
     * 领取奖励
     */
    @FormUrlEncoded
    @POST("0506")
    Flowable<BaseResult> submitGameTaskReward(@Field("input") String params);

    /**
     * 古猜排行榜
     */
    @FormUrlEncoded
    @POST("0505")
    Flowable<GameRankResult> getGameRank(@Field("input") String params);
    /****************************************订单********************************************/

    /**
     * 后台删除订单
     */
    @FormUrlEncoded
    @POST("0426")

    Flowable<BaseResult> cancelOrder(@Field("input") String params);
    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("0428")
    Flowable<OrderListResult> getOrderList(@Field("input") String params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("0429")
    Flowable<OrderDetailResult> getOrderDetail(@Field("input") String params);

    /**
     * 订单确认接口
     */
    @FormUrlEncoded
    @POST("0425")
    Flowable<BaseResult> confirmOrder(@Field("input") String params);



    /**
     * 订单微信支付接口
     */
    @FormUrlEncoded
    @POST("0424")
    Flowable<WxOrderResult> createWxPayOrder(@Field("input") String params);

    /**
     * 订单支付宝支付
     */
    @FormUrlEncoded
    @POST("0424")
    Flowable<AilPayOrderResult> createAliPayPayOrder(@Field("input") String params);
    /**
     * 收费标准
     */
    @FormUrlEncoded
    @POST("0427")
    Flowable<BuyDescResult> getBuyDesc(@Field("input") String params);
    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("0430")
    Flowable<LogisticsResult> getLogistics(@Field("input") String params);

    /**
     * 商品评论列表
     */
    @FormUrlEncoded
    @POST("0431")
    Flowable<GoodsCommentListResult> getGoodsComments(@Field("input") String params);

    /**
     * Posts to 0434 and returns only BaseResult. The params string must say which comment and
     * which action are meant, since the signature has no other argument to carry them.
     */
    @FormUrlEncoded
    @POST("0434")
    Flowable<BaseResult> submitGoodsCommentAction(@Field("input") String params);


    /**
     * 商品收藏
     */
    @FormUrlEncoded
    @POST("0435")
    Flowable<BaseResult> submitGoodsCollect(@Field("input") String params);

    /**
     * 取消商品收藏
     */
    @FormUrlEncoded
    @POST("0436")
    Flowable<BaseResult> cancelGoodsCollect(@Field("input") String params);

    /**
     * 商品分享
     */
    @FormUrlEncoded
    @POST("0437")
    Flowable<BaseResult> submitGoodsShare(@Field("input") String params);

    /****************************************售后********************************************/
    /**
     * 获取售后列表
     */
    @FormUrlEncoded
    @POST("0440")
    Flowable<AfterSellingResult> getAfterSelling(@Field("input") String params);

    /**
     * 退货申请
     */
    @FormUrlEncoded
    @POST("0441")
    Flowable<BaseResult> applyAfterSelling(@Field("input") String params);

    /**
     * 获取退货地址信息
     */
    @FormUrlEncoded
    @POST("0442")
    Flowable<AfterSellingAddressResult> getAfterSellingAddress(@Field("input") String params);

    /**
     * 提交物流号
     */
    @FormUrlEncoded
    @POST("0443")
    Flowable<BaseResult> submitAfterSellingLogistics(@Field("input") String params);

    /**
     * Posts to 0444 between the logistics submit (0443) and the cancel call (0445). Like the other
     * after-sales writes it reports only a BaseResult, so a caller that needs the new state must
     * reload it with getAfterSelling.
     */
    @FormUrlEncoded
    @POST("0444")
    Flowable<BaseResult> submitAfterSellingAction(@Field("input") String params);

    /**
     * 取消售后申请
     */
    @FormUrlEncoded
    @POST("0445")
    Flowable<BaseResult> cancelAfterSelling(@Field("input") String params);

    @Multipart
    @POST("0439")
    Flowable<BaseResult> uploadAfterSellingImages(@Part List<MultipartBody.Part> params);

    /**
     * 提交商品评论
     */
    @Multipart
    @POST("0432")
    Flowable<BaseResult> submitGoodsImages(@Part List<MultipartBody.Part> params);

    /****************************************用户********************************************/
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("0601")
    Flowable<UserInfoResult> getUserInfo(@Field("input") String params);

    /**
     * Takes caller-built multipart parts, so the file's content type and form name are set when
     * each Part is created, not here. Nothing is returned beyond BaseResult; submitUserAvatar on
     * 0603 is a separate form call with its own params string.
     */
    @Multipart
    @POST("0602")
    Flowable<BaseResult> submitUserAvatarUpload(@Part List<MultipartBody.Part> params);

    /**
     * 编辑头像路径
     */
    @FormUrlEncoded
    @POST("0603")
    Flowable<BaseResult> submitUserAvatar(@Field("input") String params);
    /**
     * 编辑姓名
     */
    @FormUrlEncoded
    @POST("0604")
    Flowable<BaseResult> submitUserNickname(@Field("input") String params);

    /**
     * 编辑密码
     */
    @FormUrlEncoded
    @POST("0605")
    Flowable<BaseResult> submitUserPassword(@Field("input") String params);

    /**
     * 编辑手机号码
     */
    @FormUrlEncoded
    @POST("0606")
    Flowable<BaseResult> submitUserPhone(@Field("input") String params);

    /**
     * 编辑真实姓名
     */
    @FormUrlEncoded
    @POST("0613")
    Flowable<BaseResult> submitUserName(@Field("input") String params);

    /**
     * 编辑学校
     */
    @FormUrlEncoded
    @POST("0614")
    Flowable<BaseResult> submitUserSchool(@Field("input") String params);

    /**
     * 编辑个性签名
     */
    @FormUrlEncoded
    @POST("0657")
    Flowable<BaseResult> submitUserSignature(@Field("input") String params);

    /**
     * 获取家人列表
     */
    @FormUrlEncoded
    @POST("0607")
    Flowable<MemberOfFamilyResult> getMemberOfFamily(@Field("input") String params);

    /**
     * 绑定家人
     */
    @FormUrlEncoded
    @POST("0608")
    Flowable<BaseResult> bindMember(@Field("input") String params);

    /**
     * 删除家人
     */
    @FormUrlEncoded
    @POST("0658")
    Flowable<BaseResult> deleteMember(@Field("input") String params);

    /**
     * 提交隐私
     */
    @FormUrlEncoded
    @POST("0609")
    Flowable<BaseResult> submitUserPrivacy(@Field("input") String params);

    /**
     * 智思币
     */
    @FormUrlEncoded
    @POST("0610")
    Flowable<CoinResult> getCoin(@Field("input") String params);

    /**
     * 产币规则
     */
    @FormUrlEncoded
    @POST("0611")
    Flowable<CoinListResult> getCoinList(@Field("input") String params);

    /**
     * 帮助中心列表
     */
    @FormUrlEncoded
    @POST("0612")
    Flowable<HelpListResult> getHelpList(@Field("input") String params);

    /**
     * 充值记录
     */
    @FormUrlEncoded
    @POST("0615")
    Flowable<RechargeHistoryResult> getRechargeHistory(@Field("input") String params);

    /**
     * 获取物流信息列表
     */
    @FormUrlEncoded
    @POST("0625")
    Flowable<LogisticsMessageResult> getLogisticsMessages(@Field("input") String params);

    /**
     * 获取评论信息列表
     */
    @FormUrlEncoded
    @POST("0628")
    Flowable<CommentMessageResult> getCommentMessages(@Field("input") String params);

    /**
     * 获取互动信息
     */
    @FormUrlEncoded
    @POST("0626")
    Flowable<InteractionMessageResult> getInteractionMessages(@Field("input") String params);

    /**
     * 获取通知信息
     */
    @FormUrlEncoded
    @POST("0627")
    Flowable<NoticeMessageResult> getNoticeMessages(@Field("input") String params);

    /**
     * Posts to 0629 among the message calls (0623 to 0628). Its reply is only a BaseResult, so
     * message lists already loaded through the getters above are not updated by it and must be
     * fetched again to show the change.
     */
    @FormUrlEncoded
    @POST("0629")
    Flowable<BaseResult> submitMessageAction(@Field("input") String params);

    /**
     * 我收藏的作品
     */
    @FormUrlEncoded
    @POST("0633")
    Flowable<CollectionArticleResult> getCollectionArticles(@Field("input") String params);

    /**
     * 我收藏的商品
     */
    @FormUrlEncoded
    @POST("0634")
    Flowable<CollectionGoodsResult> getCollectionGoods(@Field("input") String params);

    /**
     * 提交课程图片
     */
    @Multipart
    @POST("0620")
    Flowable<BaseResult> submitCurriculumImages(@Part List<MultipartBody.Part> params);

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("0616")
    Flowable<CurriculumResult> getCurriculums(@Field("input") String params);

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("0618")
    Flowable<CurriculumReviewResult> getCurriculumReviews(@Field("input") String params);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("0617")
    Flowable<CurriculumDetailResult> getCurriculumDetail(@Field("input") String params);

    /**
     * 课程退款列表
     */
    @FormUrlEncoded
    @POST("0619")
    Flowable<CurriculumRefundResult> getCurriculumRefund(@Field("input") String params);

    /**
     * 课程收藏
     */
    @FormUrlEncoded
    @POST("0635")
    Flowable<BaseResult> submitCurriculumCollect(@Field("input") String params);

    /**
     * 获取课程售后记录
     */
    @FormUrlEncoded
    @POST("0621")
    Flowable<AfterSellingResult> getAfterSellingProgress(@Field("input") String params);

    /**
     * 课程提交评论
     */
    @FormUrlEncoded
    @POST("0639")
    Flowable<BaseResult> submitCurriculumEvaluate(@Field("input") String params);

    /**
     * 图谱提交
     */
    @Multipart
    @POST("0636")
    Flowable<BaseResult> submitCoinImages(@Part List<MultipartBody.Part> params);

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("0637")
    Flowable<VersionResult> getVersion(@Field("input") String params);


    /**
     * 获取是否有新消息
     */
    @FormUrlEncoded
    @POST("0623")
    Flowable<IsNoticeResult> getIsNotice(@Field("input") String params);

    /**
     * 提交阅读
     */
    @FormUrlEncoded
    @POST("0624")
    Flowable<BaseResult> submitMessageRead(@Field("input") String params);

    /**
     * 客服电话
     */
    @FormUrlEncoded
    @POST("0638")
    Flowable<CustomerServicePhoneResult> getCustomerServicePhone(@Field("input") String params);

    /**
     * 退款详情
     */
    @FormUrlEncoded
    @POST("0622")
    Flowable<RefundDetailResult> getRefundDetail(@Field("input") String params);

    /**
     * 红包列表
     */
    @FormUrlEncoded
    @POST("0640")
    Flowable<RedEnvelopesResult> getRedEnvelopes(@Field("input") String params);

    /**
     * 用户智思币
     */
    @FormUrlEncoded
    @POST("0642")
    Flowable<RmbCoinResult> getRmbCoin(@Field("input") String params);

    /**
     * 兑换智思币列表
     */
    @FormUrlEncoded
    @POST("0643")
    Flowable<RmbListResult> getRmbList(@Field("input") String params);

    /**
     * 打开红包
     */
    @FormUrlEncoded
    @POST("0641")
    Flowable<BaseResult> submitRedEnvelopeOpen(@Field("input") String params);

    /**
     * 提交支付宝通知
     */
    @FormUrlEncoded
    @POST("0644")
    Flowable<BaseResult> submitRechargeNotify(@Field("input") String params);

    /**
     * 充值餐
     */
    @FormUrlEncoded
    @POST("0645")
    Flowable<RechargeRmbMealListResult> getRechargeRmbMealList(@Field("input") String params);

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("0646")
    Flowable<WxOrderResult> createWxRechargeOrder(@Field("input") String params);

    /**
     * 支付宝充值
     */
    @FormUrlEncoded
    @POST("0646")
    Flowable<AilPayOrderResult> createAliPayRechargeOrder(@Field("input") String params);

    /**
     * 提交充值失败
     */
    @FormUrlEncoded
    @POST("0648")
    Flowable<BaseResult> submitCoinRecord(@Field("input") String params);

    /**
     * 关闭钱包
     */
    @FormUrlEncoded
    @POST("0649")
    Flowable<BaseResult> submitWalletClose(@Field("input") String params);

    /**
     * Posts to 0650, right after submitWalletClose on 0649, and returns only BaseResult. Because
     * each subscription sends a fresh request, do not retry this on failure without knowing
     * whether the first attempt reached the server.
     */
    @FormUrlEncoded
    @POST("0650")
    Flowable<BaseResult> submitWalletAction(@Field("input") String params);

    /**
     * Coin gift, exchange and transfer (0630, 0631, 0632) are plain form posts with a BaseResult
     * reply. A timeout gives no way to tell whether the server applied the request, and
     * resubscribing sends it again.
     */
    @FormUrlEncoded
    @POST("0630")
    Flowable<BaseResult> submitCoinGift(@Field("input") String params);

    /**
     * The amount and target, whatever they are, travel inside the single params string. Retrofit
     * only form-encodes that string and does no checking, so any range or limit has to be enforced
     * elsewhere, for example against what getCoinLimit returns.
     */
    @FormUrlEncoded
    @POST("0631")
    Flowable<BaseResult> submitCoinExchange(@Field("input") String params);

    /**
     * Same shape as the gift and exchange calls. The reply holds only what BaseResult carries, so
     * a caller showing a balance must reload it through getCoin or getRmbCoin after this succeeds.
     */
    @FormUrlEncoded
    @POST("0632")
    Flowable<BaseResult> submitCoinTransfer(@Field("input") String params);

    /**
     * Login paths use a separate 99xx range. This call and getPhoneLogin (9903) both read into
     * LoginModel, so one handler can process the result of either login route.
     */
    @FormUrlEncoded
    @POST("9901")
    Flowable<LoginModel> getLogin(@Field("input") String params);

    /**
     * The WeChat login reply is read into WxLoginResultMode, not LoginModel. Code that treats all
     * logins alike has to handle this model separately.
     */
    @FormUrlEncoded
    @POST("9902")
    Flowable<WxLoginResultMode> getWxLogin(@Field("input") String params);

    /**
     * Posts to 9903 and returns LoginModel like getLogin. Only the params string tells the two
     * apart, so building it for the wrong route sends valid-looking data to the wrong endpoint.
     */
    @FormUrlEncoded
    @POST("9903")
    Flowable<LoginModel> getPhoneLogin(@Field("input") String params);

    /**
     * Every subscription issues a new request, so resubscribing, such as after a configuration
     * change or with a retry operator, asks the server for another code. Callers must subscribe
     * once per user action.
     */
    @FormUrlEncoded
    @POST("9904")
    Flowable<GetCodeModel> getVerifyCode(@Field("input") String params);

    /**
     * Posts to 9905 and reads into ModifyResultMode, a model used by no other call here. It is
     * separate from the per-field user edits on 0603 to 0614, which return only BaseResult.
     */
    @FormUrlEncoded
    @POST("9905")
    Flowable<ModifyResultMode> modifyInfo(@Field("input") String params);

    /**
     * One of two multipart calls in the 99xx range; 9908 below is the other. Since the parts are
     * passed in as given, the caller must include every form value the server needs as its own
     * Part, because no input field is added automatically.
     */
    @Multipart
    @POST("9906")
    Flowable<RegisterCompleteMode> completeRegistration(@Part List<MultipartBody.Part> params);

    /**
     * Posts multipart data to 9908, while the phone binding calls around it send a form input
     * field. Mixing up the two encodings would send a body the endpoint does not expect.
     */
    @Multipart
    @POST("9908")
    Flowable<BoundCompleteResultMode> updateBoundComplete(@Part List<MultipartBody.Part> params);

    /**
     * The path is 9907 although it sits after 9908 in this file. The reply model
     * BoundPhoneResultMode differs from that of confirmBoundPhone (9913), so each step of binding
     * parses its own reply type.
     */
    @FormUrlEncoded
    @POST("9907")
    Flowable<BoundPhoneResultMode> bindPhone(@Field("input") String params);

    /**
     * Returns only BaseResult. Note the path is 9909, between updateBoundComplete (9908) and the
     * unbind call (9910).
     */
    @FormUrlEncoded
    @POST("9909")
    Flowable<BaseResult>submitBoundPhone(@Field("input") String params);

    /**
     * Posts to 9910 and, like the other account-link writes, gives back only a BaseResult. The
     * client must refresh any stored phone state itself after a success.
     */
    @FormUrlEncoded
    @POST("9910")
    Flowable<BaseResult>submitUnbindPhone(@Field("input") String params);

    /**
     * Posts to 9911. Whatever WeChat data is needed goes inside the params string, because this
     * method, like the other form posts, takes no other argument.
     */
    @FormUrlEncoded
    @POST("9911")
    Flowable<BaseResult>submitBindWx(@Field("input") String params);

    /**
     * Registration reads into RegisterResultModel, a different model from completeRegistration's
     * RegisterCompleteMode. The two calls cannot share parsing code.
     */
    @FormUrlEncoded
    @POST("9912")
    Flowable<RegisterResultModel> register(@Field("input") String params);

    /**
     * Posts to 9913 and reads into BoundPhoneConfirmResultMode, the last of the 99xx calls. Its
     * reply type differs from both bindPhone and submitBoundPhone.
     */
    @FormUrlEncoded
    @POST("9913")
    Flowable<BoundPhoneConfirmResultMode>confirmBoundPhone(@Field("input") String params);

    /**
     * 获取金额限制
     */
    @FormUrlEncoded
    @POST("0656")
    Flowable<CoinLimitResult> getCoinLimit(@Field("input") String params);

    /**
     * 提交限制少
     */
    @FormUrlEncoded
    @POST("0651")
    Flowable<BaseResult> submitCoinSetting(@Field("input") String params);

    /**
     * 提交绑定
     */
    @FormUrlEncoded
    @POST("0652")
    Flowable<BaseResult> submitCoinBind(@Field("input") String params);

    /**
     * 提交解绑
     */
    @FormUrlEncoded
    @POST("0653")
    Flowable<BaseResult> submitCoinUnbind(@Field("input") String params);

    /**
     * 获取通知
     */
    @FormUrlEncoded
    @POST("0654")
    Flowable<WalletNoticeResult> getWalletNotice(@Field("input") String params);

    /**
     * 提交通知
     */
    @FormUrlEncoded
    @POST("0655")
    Flowable<BaseResult> submitWalletRead(@Field("input") String params);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);
}
