/*
 * Makes errors.KaraErrorReporter available under the familyerror package.
 */
package familyerror

typealias KaraErrorReporter = errors.KaraErrorReporter
