// Stand-in for the other name under which the song download interceptor imports the password-decrypting
// stream (crypto.PasswordInputStream).
package crypto

typealias DecryptingInputStream = PasswordInputStream
