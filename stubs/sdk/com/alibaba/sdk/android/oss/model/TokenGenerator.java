/* Stand-in for the old Alibaba OSS SDK (a storage server): signs each request. */
package com.alibaba.sdk.android.oss.model;

/** Gives the authorization token of one request from its signed parts. */
public abstract class TokenGenerator {
    public abstract String generateToken(String httpMethod, String md5, String type,
            String date, String ossHeaders, String resource);
}
