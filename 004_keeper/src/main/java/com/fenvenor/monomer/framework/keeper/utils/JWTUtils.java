/*
 * Issues and reads signed, compressed JWTs. init must run first, through @PostConstruct, because
 * getToken and parseJwt both use the AES object it builds from token.secure. The app id is
 * AES-encrypted into the subject when a token is issued and decrypted back when it is parsed,
 * while token.sign signs and verifies. parseJwt reverses issueJWT's claims into an AccountDTO.
 */
package com.fenvenor.monomer.framework.keeper.utils;

import cn.hutool.core.util.IdUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.dto.JwtTokenDTO;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.CompressionCodecs;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.xml.bind.DatatypeConverter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * JWT管理工具类
 *
 **/
@Component
public class JWTUtils {

    /**
     * 签名密钥
     */
    @Value("${token.sign}")
    private String sign;
    /**
     * aes加密密钥
     */
    @Value("${token.secure}")
    private String aesKey;
    /**
     * AES
     * 加密对象
     */
    private AES aes;

    @PostConstruct
    public void init() {
        // The key bytes come from String.getBytes(), so they follow the platform default charset.
        this.aes = SecureUtil.aes(SecureUtil.generateKey("AES", aesKey.getBytes()).getEncoded());
    }

    /**
     * 生成token
     *
     * @param jwtTokenDTO 数据源
     * @param period 有效时长 分钟
     * @return token数据
     */
    public String getToken(JwtTokenDTO jwtTokenDTO, Long period) {
        // The subject carries the app id as hex AES ciphertext, which parseJwt must be able to
        // decrypt to a decimal number.
        String encrypted = aes.encryptHex(jwtTokenDTO.getAppId());
        // The minute count becomes seconds here and milliseconds in issueJWT: 30 gives 1800 s and
        // an expiry 1,800,000 ms after issue. A null period throws NullPointerException on
        // unboxing.
        return issueJWT(
                IdUtil.simpleUUID(),
                encrypted,
                jwtTokenDTO.getPassword(),
                period * 60,
                jwtTokenDTO.getCoordinate(),
                jwtTokenDTO.getIpHost(),
                SignatureAlgorithm.HS512
        );
    }

    private String issueJWT(String id, String appId, String password,
                            Long period, String coordinate, String ipHost,
                            SignatureAlgorithm signatureAlgorithm) {
        Long currentTimeMillis = System.currentTimeMillis();
        JwtBuilder jwtBuilder = Jwts.builder();
        // A null or empty id, subject or custom claim is simply left out of the token.
        if (!StringUtils.isEmpty(id)) {
            jwtBuilder.setId(id);
        }
        if (!StringUtils.isEmpty(appId)) {
            jwtBuilder.setSubject(appId);
        }
        if (!StringUtils.isEmpty(password)) {
            jwtBuilder.claim("password", password);
        }
        // 签发时间
        jwtBuilder.setIssuedAt(new Date(currentTimeMillis));
        // 设置过期时间
        if (null != period) {
            jwtBuilder.setExpiration(new Date(currentTimeMillis + period * 1000));
        }
        if (!StringUtils.isEmpty(coordinate)) {
            jwtBuilder.claim("coordinate", coordinate);
        }
        if (!StringUtils.isEmpty(ipHost)) {
            jwtBuilder.claim("ipHost", ipHost);
        }
        jwtBuilder.compressWith(CompressionCodecs.DEFLATE);
        // 设置签名使用的签名算法和签名使用的秘钥
        jwtBuilder.signWith(signatureAlgorithm, sign);
        return jwtBuilder.compact();
    }

    /**
     * 解析token
     *
     * @param token
     * @return
     */
    public AccountDTO parseJwt(String token) {
        Claims claims = null;
        String userIdStr = "";
        try {
            claims = Jwts.parser()
                    .setSigningKey(DatatypeConverter.parseBase64Binary(sign))
                    .parseClaimsJws(token).getBody();
            userIdStr = aes.decryptStr(claims.getSubject());
        } catch (Exception e) {
            // Every failure in verifying, parsing or decrypting becomes the same login-expired
            // BizException, including a bad signature, an expired token, a null or empty token, or
            // an undecryptable subject.
            throw BizException.fail("用户登录失效");
        }

        // Long.parseLong runs outside the try, so a subject that decrypts to non-numeric text
        // throws NumberFormatException rather than BizException. Absent claims come back as null
        // fields.
        return AccountDTO.builder()
                .appId(Long.parseLong(userIdStr))
                .tokenId(claims.getId())
                .password(claims.get("password", String.class))
                .overdue(claims.getExpiration())
                .coordinate(claims.get("coordinate", String.class))
                .ipHost(claims.get("ipHost", String.class))
                .build();
    }

}
