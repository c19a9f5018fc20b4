/*
 * Re-exposes VelsaRenRemoteService as VelsaRenService without adding members.
 */
package velsaren.service

import app.network.VelsaRenRemoteService

interface VelsaRenService : VelsaRenRemoteService
