/*
 * Checks the account API against a local backend. A login reply, accepted or refused, reaches the
 * subscriber as a value, and an accepted one stores the token and the user. A refused update, an
 * unknown path and a server with nothing listening all arrive through onError. Each test turns an
 * Observable into one outcome with result, which keeps whatever is delivered, value or error, and
 * waits until something arrives.
 */
package com.talvotia.teacher.Model.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvotia.teacher.AppTest;
import com.talvotia.teacher.Model.API.Converter.JsonConverterFactory;
import com.talvotia.teacher.Model.API.Internal.APICallAdapterFactory;
import com.talvotia.teacher.Model.Entry.Account;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

import retrofit2.Retrofit;

import rx.Observable;

public class AccountAPITest extends AppTest {
    /**
     * Both callbacks write the same reference, so the return is either the emitted value or the
     * Throwable. Callers cast to the type they expect, so a ClassCastException there means the
     * call went down the other channel. The wait ends only on a non-null delivery.
     */
    private static <T> Object result(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginWritesTheAccountAndRefusalsArriveAsValues() throws Exception {
        // A wrong password comes back through onNext with error_code 1000 rather than as an error,
        // and it leaves no one signed in.
        JSONObject refused = (JSONObject) result(AccountAPI.login("13800000001", "wrong"));
        assertEquals(1000, refused.getInt("error_code"));
        assertFalse(Account.isLogin());

        JSONObject reply = (JSONObject) result(AccountAPI.login("13800000001", "123456"));
        assertEquals(reply.getJSONObject("data").getString("token"), Account.loginToken());
        assertEquals("东城区第一小学", Account.user().schoolName);
        assertEquals(Account.loginToken(), Account.tokenJson().getString("token"));
    }

    @Test
    public void refusalsOfUpdatesAndFailuresReachOnError() throws Exception {
        Throwable refused = (Throwable) result(AccountAPI.updateUser("no-such-token", "name", "x"));
        assertEquals("请重新登录", refused.getMessage());

        Throwable notFound = (Throwable) result(new Probe().missing());
        assertTrue(notFound.getMessage(), notFound.getMessage().contains("404"));

        // Binding to port 0 lets the system pick a free port. Closing the socket at once leaves
        // that port with no listener, so the login below fails to connect and reaches onError.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        IApi closed = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(APICallAdapterFactory.create()).build().create(IApi.class);
        Throwable down = (Throwable) result(closed.login(new JSONObject()));
        assertNotNull(down.getMessage());
    }

    /**
     * Subclasses the internal API only to reach its base field and ask for a path the backend
     * doesn't serve.
     */
    private static class Probe extends com.talvotia.teacher.Model.API.Internal.API {
        Observable<JSONObject> missing() {
            return base.getData("no/such/path", new JSONObject());
        }
    }
}
