/*
 * Declares a Retrofit interface of form-encoded POST calls to PHP endpoints for signup, login,
 * invite codes, invite rewards, and saving or fetching user data. Each method returns an
 * unexecuted Call with an untyped Object body, so callers must enqueue or execute it and interpret
 * the response themselves.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/signup.php")
    Call<Object> signUp(@Field("user") String user, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/getinvite.php")
    Call<Object> getInvite(@Field("user") String user);

    @FormUrlEncoded
    @POST("/checkinvite.php")
    Call<Object> checkInvite(@Field("code") String code);

    @FormUrlEncoded
    @POST("/invitecoins.php")
    Call<Object> inviteCoins(@Field("user") String user, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/login.php")
    Call<Object> login(@Field("user") String user, @Field("pass") String pass);

    /**
     * The whole user payload travels as one string field, so callers must serialize it before the
     * call.
     */
    @FormUrlEncoded
    @POST("/savedata.php")
    Call<Object> saveData(@Field("user") String user, @Field("pass") String pass, @Field("userdata") String data);

    @FormUrlEncoded
    @POST("/getdata.php")
    Call<Object> getData(@Field("user") String user, @Field("pass") String pass);

}
