/*
 * Performs SM2 public-key encryption and decryption on the sm2p256v1 curve with Bouncy Castle, and
 * turns raw key bytes into provider key objects. The low-level encrypt and decrypt work on byte
 * arrays and share one set of domain parameters. startEncode and startDecode wrap them for hex
 * strings and UTF-8 text, and turn any failure into an empty string. main shows the expected key
 * formats: an uncompressed public point and the private scalar, both in hex.
 */
package com.g7e6.clogin.utils

import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.Security
import java.security.spec.InvalidKeySpecException

import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECParameterSpec
import org.bouncycastle.jce.spec.ECPrivateKeySpec
import org.bouncycastle.jce.spec.ECPublicKeySpec
import org.bouncycastle.util.encoders.Hex

object SM2Utils {

    /**
     * The curve, base point G and order n from here feed both the engine domain parameters and the
     * JCA specs built in the key methods, so every key and ciphertext belongs to the same curve.
     */
    private val x9ECParameters: X9ECParameters = GMNamedCurves.getByName("sm2p256v1") // 使用 GMNamedCurves 获取国密曲线
    /**
     * Built once and reused by encrypt and decrypt, which drive the lightweight engine directly
     * instead of going through the JCA provider.
     */
    private val ecDomainParameters = ECDomainParameters(x9ECParameters.curve, x9ECParameters.g, x9ECParameters.n)

    /**
     * This runs on first access to the object, so the provider is registered before any method
     * looks it up by name.
     */
    init {
        Security.addProvider(BouncyCastleProvider())
    }

    /**
     * 生成国密 SM2 密钥对
     */
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair(): KeyPair {
        val sm2Spec = ECParameterSpec(x9ECParameters.curve, x9ECParameters.g, x9ECParameters.n)
        val keyPairGenerator = KeyPairGenerator.getInstance("EC", BouncyCastleProvider.PROVIDER_NAME)
        keyPairGenerator.initialize(sm2Spec, SecureRandom())
        return keyPairGenerator.generateKeyPair()
    }

    /**
     * 加密数据
     */
    @Throws(Exception::class)
    fun encrypt(publicKeyBytes: ByteArray, data: ByteArray): ByteArray {
        // publicKeyBytes must be an encoded curve point, such as the 65-byte uncompressed form
        // 04||X||Y that main produces; bytes that do not decode to a point make this throw.
        val point = x9ECParameters.curve.decodePoint(publicKeyBytes)
        val publicKeyParameters = ECPublicKeyParameters(point, ecDomainParameters)
        // C1C3C2 orders the output as the random point C1, the SM3 digest C3, then the masked data
        // C2, and decrypt must use the same mode. For the 11-byte text in main this gives 65 + 32
        // + 11 = 108 bytes, or 216 hex characters.
        val sm2Engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        // Each call draws a fresh random value, so encrypting the same data twice gives different
        // ciphertexts.
        sm2Engine.init(true, ParametersWithRandom(publicKeyParameters, SecureRandom()))
        return sm2Engine.processBlock(data, 0, data.size)
    }

    /**
     * 解密数据
     */
    @Throws(Exception::class)
    fun decrypt(privateKeyBytes: ByteArray, encryptedData: ByteArray): ByteArray {
        // Signum 1 reads the bytes as an unsigned big-endian number, so the leading zero byte that
        // BigInteger.toByteArray can add in main does not change d.
        val d = BigInteger(1, privateKeyBytes)
        val privateKeyParameters = ECPrivateKeyParameters(d, ecDomainParameters)
        val sm2Engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        sm2Engine.init(false, privateKeyParameters)
        return sm2Engine.processBlock(encryptedData, 0, encryptedData.size)
    }

    /**
     * 将公钥字节数组转换为 BCECPublicKey 格式
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
    fun bytesToPublicKey(publicKeyBytes: ByteArray): BCECPublicKey {
        val sm2Spec = ECParameterSpec(x9ECParameters.curve, x9ECParameters.g, x9ECParameters.n)
        val point = x9ECParameters.curve.decodePoint(publicKeyBytes)
        val publicKeySpec = ECPublicKeySpec(point, sm2Spec)
        val keyFactory = KeyFactory.getInstance("EC", BouncyCastleProvider.PROVIDER_NAME)
        return keyFactory.generatePublic(publicKeySpec) as BCECPublicKey
    }

    /**
     * 将私钥字节数组转换为 BCECPrivateKey 格式
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
    fun bytesToPrivateKey(privateKeyBytes: ByteArray): BCECPrivateKey {
        val sm2Spec = ECParameterSpec(x9ECParameters.curve, x9ECParameters.g, x9ECParameters.n)
        val d = BigInteger(1, privateKeyBytes)
        val privateKeySpec = ECPrivateKeySpec(d, sm2Spec)
        val keyFactory = KeyFactory.getInstance("EC", BouncyCastleProvider.PROVIDER_NAME)
        return keyFactory.generatePrivate(privateKeySpec) as BCECPrivateKey
    }

    /**
     * Encrypts the UTF-8 bytes of content under a hex-encoded public point and returns lowercase
     * hex. Bad hex or a point off the curve is printed and yields an empty string.
     */
    fun startEncode(publicKey: String, content: String):String{
        return try {
            val key = content.toByteArray()
            val publicB = Hex.decode(publicKey)
            val encryptedData = encrypt(publicB, key)
             Hex.toHexString(encryptedData)
        } catch (ex: Exception) {
            ex.printStackTrace()
             ""
        }
    }

    /**
     * This is the inverse of startEncode: it takes a hex private scalar and hex ciphertext and
     * returns UTF-8 text. On failure it returns an empty string, which callers cannot tell apart
     * from an empty plaintext.
     */
    fun startDecode(privateKey: String, encryptedContent: String):String{
        return try {
            val privateB = Hex.decode(privateKey)
            val encryptedHexData = Hex.decode(encryptedContent)
            val decryptedData = decrypt(privateB, encryptedHexData)
            String(decryptedData)
        } catch (ex: Exception){
            ex.printStackTrace()
            ""
        }
    }

    /**
     * Round-trip demo that exports generated keys in the hex formats startEncode and startDecode
     * expect.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        try {
            // 生成密钥对
            val keyPair = generateKeyPair()
            val publicKey = keyPair.public as BCECPublicKey
            val privateKey = keyPair.private as BCECPrivateKey

            // 获取公私钥字节数组
            val publicKeyBytes = publicKey.q.getEncoded(false)
            val privateKeyBytes = privateKey.d.toByteArray()

            // 转换为 Hex 编码字符串
            val publicKeyString = Hex.toHexString(publicKeyBytes)
            val privateKeyString = Hex.toHexString(privateKeyBytes)

            // 加密数据
            val content = startEncode(publicKeyString ,"Hello, SM2!")
            println("Encrypted data: $content")

            // 解密数据
            val s1 = startDecode(privateKeyString, content)
            println("Decrypted text: $s1")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
