/*
 * Exercises the running example app's web layer and Shiro access control through MockMvc. Covered
 * are exception mapping to result bodies, request interception, enum binding, JWT creation and
 * parsing, password login and the per-prefix filter chain. Helpers log in through the real
 * endpoint to get tokens, and they assert that a filter refusal surfaces as an exception whose
 * deepest cause carries the message.
 */
package com.fenvenor.monomer.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.crypto.SecureUtil;

import com.fenvenor.monomer.common.base.dto.ResultDto;
import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.example.entity.Role;
import com.fenvenor.monomer.framework.http.advice.ExceptionAdvice;
import com.fenvenor.monomer.framework.http.constant.SystemConstant;
import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.dto.JwtTokenDTO;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.PropertyPlaceholderAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.core.convert.ConversionService;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;

/**
 * <p>
 * 描述：
 * 经MockMvc的http与keeper
 * <p>
 **/
@SpringBootTest
@AutoConfigureMockMvc
class WebTest {

    @Resource
    private MockMvc mvc;

    @Resource
    private JWTUtils jwtUtils;

    @Resource
    private ExceptionAdvice exceptionAdvice;

    @Resource
    private ConversionService mvcConversionService;

    @Test
    void exceptionAdviceGivesResults() throws Exception {
        // A missing name fails NotBlank and becomes a 400 result whose message starts with the
        // parameter-error prefix.
        mvc.perform(get("/anon/hello")).andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.message").value(startsWith("参数错误:【")));
        // handle keeps a BizException's message but answers 400, even for the 401 code that
        // noLogin sets.
        assertResult(exceptionAdvice.handle(BizException.noLogin("biz")), 400, "biz");
        BeanPropertyBindingResult errors = new BeanPropertyBindingResult(new Object(), "form");
        errors.addError(new FieldError("form", "name", "不能为空"));
        // Body validation errors list field->message inside the brackets. BindException lists
        // messages only, each followed by a semicolon.
        assertResult(exceptionAdvice.handle(new MethodArgumentNotValidException(null, errors)), 400, "参数错误:【name->不能为空】");
        assertResult(exceptionAdvice.handle(new BindException(errors)), 400, "参数错误:【不能为空】;");
        // An IllegalArgumentException keeps its message with 400. An IllegalStateException's text
        // is hidden behind a generic 500 message.
        assertResult((ResultDto) exceptionAdvice.handle(new IllegalArgumentException("bad")), 400, "bad");
        assertResult(exceptionAdvice.handle(new IllegalStateException("hidden")), 500, "服务器异常");
    }

    @Test
    void logControllerWritesTheBody() throws Exception {
        mvc.perform(get("/anon/hello").param("name", "x")).andExpect(content().string("hello x"));
    }

    @Test
    void interceptorMarksRequestAndRefusesDeprecatedAndMissingToken() throws Exception {
        // The interceptor stamps the request with a Long start time and the session id as
        // attributes. The LoginToken handler answers when the token header is present.
        MockHttpServletRequest request = mvc.perform(get("/anon/token").header("token", "t"))
                .andExpect(content().string("t")).andReturn().getRequest();
        assertThat(request.getAttribute(SystemConstant.START_TIME)).isInstanceOf(Long.class);
        assertThat(request.getAttribute(SystemConstant.SESSION_ID)).isEqualTo(request.getSession().getId());
        // The Deprecated handler is refused with a disabled message. Without the header, the
        // LoginToken handler is refused with an invalid-token message.
        mvc.perform(get("/anon/old")).andExpect(jsonPath("$.message").value("功能已经停用"));
        mvc.perform(get("/anon/token")).andExpect(jsonPath("$.message").value("无效token,请重新登录"));
    }

    @Test
    void htmlIsServedFromStatic() throws Exception {
        // No token is sent, yet the static page under /html is served.
        mvc.perform(get("/html/index.html")).andExpect(content().string(containsString("monomer example")));
    }

    @Test
    void enumParameterBindsFromNumber() throws Exception {
        String token = login("2", "user123");
        // The text 2 binds to ADMIN and filters the list, which must include the admin row. Roles
        // serialise as names, not numbers.
        mvc.perform(get("/biz/account").param("role", "2").header("authorization", token))
                .andExpect(jsonPath("$[*].role").value(everyItem(is("ADMIN"))))
                .andExpect(jsonPath("$[?(@.name == 'admin')]").exists());
        // The MVC conversion service converts from Integer and from String, giving null for 9,
        // which matches no constant.
        assertThat(mvcConversionService.convert(1, Role.class)).isEqualTo(Role.USER);
        assertThat(mvcConversionService.convert("9", Role.class)).isNull();
    }

    @Test
    void tokenFilterOverridesLoginParameters() throws Exception {
        // A client-sent tokenId$$ of 99 is replaced by the token's id, 1.
        mvc.perform(get("/common/me").param("tokenId$$", "99").header("authorization", login("1", "admin123")))
                .andExpect(content().string("1"));
    }

    @Test
    void jwtRoundTripAndRefusals() {
        // A lifetime of 5L gives an expiry 300 000 ms ahead, so lifetimes are in minutes. The
        // bounds allow 1 s of slack at the lower end.
        JwtTokenDTO dto = JwtTokenDTO.builder().appId("7").password("pw").coordinate("1,2").ipHost("10.0.0.1").build();
        long before = System.currentTimeMillis();
        String token = jwtUtils.getToken(dto, 5L);
        // The header segment is Base64url JSON naming HS512 signing and DEF compression.
        String header = new String(Base64.getUrlDecoder().decode(token.split("\\.")[0]), StandardCharsets.UTF_8);
        assertThat(header).contains("HS512", "\"zip\":\"DEF\"");
        AccountDTO account = jwtUtils.parseJwt(token);
        assertThat(account.getAppId()).isEqualTo(7L);
        assertThat(account.getPassword()).isEqualTo("pw");
        assertThat(account.getCoordinate()).isEqualTo("1,2");
        assertThat(account.getIpHost()).isEqualTo("10.0.0.1");
        assertThat(account.getTokenId()).isNotBlank();
        assertThat(account.getOverdue().getTime()).isBetween(before + 299_000, System.currentTimeMillis() + 300_000);
        // A tampered signature and a negative lifetime, which is already expired, both fail with
        // the login-expired message.
        assertThatThrownBy(() -> jwtUtils.parseJwt(token + "x")).hasMessage("用户登录失效");
        assertThatThrownBy(() -> jwtUtils.parseJwt(jwtUtils.getToken(dto, -1L))).hasMessage("用户登录失效");
        // JWTUtils alone, with only placeholder resolution, must fail to start, so it needs
        // configuration or beans not supplied here.
        new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(PropertyPlaceholderAutoConfiguration.class))
                .withUserConfiguration(JWTUtils.class).run(context -> assertThat(context).hasFailed());
    }

    @Test
    void passwordSignInGoesThroughTheRealm() throws Exception {
        // The token carries the MD5 of the password, not the plain text. A wrong password answers
        // with the wrong-account-or-password message.
        assertThat(jwtUtils.parseJwt(login("1", "admin123")).getPassword()).isEqualTo(SecureUtil.md5("admin123"));
        mvc.perform(post("/anon/login").param("appId", "1").param("password", "wrong"))
                .andExpect(jsonPath("$.message").value("账号或密码错误"));
    }

    @Test
    void filterChainGuardsCommonAndBiz() throws Exception {
        String admin = login("1", "admin123");
        String user = login("2", "user123");
        // No token is refused under /common. A validly signed token with a wrong password hash is
        // not refused there, yet the echoed id is empty.
        refused(get("/common/me"), "没有登录");
        String stale = jwtUtils.getToken(JwtTokenDTO.builder().appId("1").password(SecureUtil.md5("old")).build(), 5L);
        mvc.perform(get("/common/me").header("authorization", stale)).andExpect(content().string(""));

        // Under /biz a USER may read, but a POST or DELETE needs ADMIN. Missing or tampered tokens
        // fail as expired logins.
        mvc.perform(get("/biz/account/2").header("authorization", user)).andExpect(jsonPath("$.name").value("user"));
        refused(get("/biz/account/2"), "用户登录失效");
        refused(get("/biz/account/2").header("authorization", user + "x"), "用户登录失效");
        refused(post("/biz/account").param("name", "k2").header("authorization", user), "没有权限");
        // The regex keeps the first run of digits in the JSON body, which is the new account's id,
        // e.g. {"id":12,...} gives 12.
        String id = mvc.perform(post("/biz/account").param("name", "k2").param("role", "1").header("authorization", admin))
                .andExpect(jsonPath("$.role").value("USER")).andReturn().getResponse().getContentAsString().replaceAll("\\D*(\\d+).*", "$1");
        refused(delete("/biz/account/" + id).header("authorization", user), "没有权限");
        mvc.perform(delete("/biz/account/" + id).header("authorization", admin)).andExpect(content().string("1"));
    }

    private void refused(RequestBuilder request, String message) {
        // Filter refusals propagate out of perform as exceptions, so the message is read from the
        // deepest cause.
        assertThatThrownBy(() -> mvc.perform(request))
                .satisfies(e -> assertThat(NestedExceptionUtils.getMostSpecificCause(e)).hasMessage(message));
    }

    private String login(String appId, String password) throws Exception {
        // Returns the response body: the token on success, or a JSON error otherwise.
        return mvc.perform(post("/anon/login").param("appId", appId).param("password", password))
                .andReturn().getResponse().getContentAsString();
    }

    private static void assertResult(ResultDto result, int code, String message) {
        assertThat(result.getCode()).isEqualTo(code);
        assertThat(result.getMessage()).isEqualTo(message);
    }
}
