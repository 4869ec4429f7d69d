/*
 * Empty marker interface that HttpResult implements; it declares no members.
 */
package com.beldalin.brivaren.listener

interface IHttpResult
