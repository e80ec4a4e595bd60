package tellera.app.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.SharedFlow
import tellera.app.data.api.ApiError
import tellera.app.data.api.LoginReq
import tellera.app.data.api.RegisterReq
import tellera.app.data.api.TelleraApi
import tellera.app.data.api.TokenManager

/**
 * Capa de autenticación sobre TelleraApi + TokenManager. Mapea los errores de la API y de red
 * a texto en español para la UI.
 */
class AuthRepository(
    private val api: TelleraApi,
    private val tokens: TokenManager,
) {

    /**
     * Read from TokenManager on every access, never cached here.
     */
    val loggedIn: Boolean
        get() = tokens.isLoggedIn

    /** El operador del curso (role) — para mostrar las pestañas de admin. */
    val isAdmin: Boolean
        get() = tokens.role == "admin"

    /** Eventos de logout emitidos por TokenManager. */
    val logoutEvents: SharedFlow<Unit>
        get() = tokens.logoutEvents

    /**
     * Only ApiError and IOException are mapped; any other exception reaches the caller.
     */
    suspend fun login(username: String, password: String): AuthResult = try {
        val bundle = api.login(LoginReq(username, password))
        // Tokens are saved only after a successful response, so a failed login leaves the stored
        // session unchanged.
        tokens.save(bundle.accessToken, bundle.refreshToken, bundle.user.role, bundle.user.username, bundle.user.id)
        AuthResult.Success
    } catch (e: ApiError) {
        AuthResult.Error(e.code, authErrorCopy(e.code))
    } catch (e: IOException) {
        AuthResult.Error(NETWORK_CODE, authErrorCopy(NETWORK_CODE))
    }

    /** Registro y, si entra, login automático. Mismo mapeo de errores. */
    suspend fun register(username: String, password: String): AuthResult = try {
        api.register(RegisterReq(username, password))
        // login catches its own ApiError and IOException. If the account is created but login
        // fails, the result is that Error and the account still exists.
        login(username, password)   // autologin
    } catch (e: ApiError) {
        AuthResult.Error(e.code, authErrorCopy(e.code))
    } catch (e: IOException) {
        AuthResult.Error(NETWORK_CODE, authErrorCopy(NETWORK_CODE))
    }

    fun logout() = tokens.logout()

    companion object {
        const val NETWORK_CODE = "NETWORK"

        /** Mapea los códigos de error a texto en español. */
        fun authErrorCopy(code: String): String = when (code) {
            "INVALID_CREDENTIALS" -> "Usuario o contraseña incorrectos"
            "VALIDATION_FAILED"   -> "Usuario mínimo 3 caracteres, contraseña mínimo 8"
            "CONFLICT"            -> "Ese usuario ya existe"
            "RATE_LIMITED"        -> "Demasiados intentos, espera un minuto"
            // NETWORK_CODE is produced locally for IOException, not sent by the server.
            NETWORK_CODE          -> "Sin conexión con el servidor, inténtalo de nuevo"
            else                  -> "Error inesperado ($code)"
        }
    }
}
