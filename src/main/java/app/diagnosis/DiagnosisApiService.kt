/*
 * Exposes the same diagnosis endpoints under a second interface name, adding no members.
 */
package app.diagnosis

interface DiagnosisApiService:ApiServiceDiagnosis
