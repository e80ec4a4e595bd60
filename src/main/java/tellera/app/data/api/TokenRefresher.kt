/*
 * Non-suspending contract that exchanges a refresh token for a RefreshRes.
 */
package tellera.app.data.api

interface TokenRefresher {
    fun refresh(refreshToken: String): RefreshRes
}
