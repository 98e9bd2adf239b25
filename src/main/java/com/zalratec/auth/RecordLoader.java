/*
 * Recovers the issuer public key and then the ICC public key from certificate data in the
 * session's record store, and stores each result on the shared KernelContext. Both recovery
 * methods read a certificate, an exponent and an optional remainder through getRecordBytes. They
 * decrypt the certificate with the RSA cipher under the key one level up, then pass the result and
 * the PAN from tag 90 to KeyFactory. context.caPublicKey must be set before either method runs,
 * and recoverIccPublicKey reads context.issuerPublicKey, so the issuer step comes first.
 */
package com.zalratec.auth;

import com.zalratec.bytes.ByteArray;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.crypto.RsaCipher;
import com.zalratec.data.Database;
import com.s.gt.TagStore;
import com.zalratec.emv.KernelContext;
import com.zalratec.exception.CryptoException;
import com.sdk.keys.KeyFactory;
import com.zalratec.logging.Logger;
import com.zalratec.session.Session;
import com.zalratec.tlv.PanRecord;

public final class RecordLoader {
   public Logger logger = Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
   public KernelContext context;
   /**
    * Both stores come from the same session Database; dataStore is read only for tag -16777195,
    * and every other tag comes from recordStore.
    */
   private TagStore dataStore;
   public TagStore recordStore;
   private HashCalculator hashCalculator;
   public RsaCipher cipher;

   public RecordLoader(KernelContext context, Session session, HashCalculator hashCalculator, RsaCipher cipher) {
      this.context = context;
      this.dataStore = ((Database)session.getDatabase()).getDataStore();
      this.recordStore = ((Database)session.getDatabase()).getRecordStore();
      this.hashCalculator = hashCalculator;
      this.cipher = cipher;
   }

   /**
    * Returns the tag's value as bytes, or null when recordStore has no such tag; a present tag is
    * looked up twice.
    */
   public final byte[] getRecordBytes(int tag) {
      return this.recordStore.getTag(tag) != null ? this.recordStore.getTag(tag).getValue().toByteArray() : null;
   }

   /**
    * Does nothing when the certificate or exponent is missing, or when the certificate length
    * differs from the CA modulus length; in those cases context.issuerPublicKey keeps its previous
    * value.
    */
   public final void recoverIssuerPublicKey() throws CryptoException {
      byte[] certificate = this.getRecordBytes(144);
      byte[] exponent = this.getRecordBytes(40754);
      byte[] remainder;
      // A missing remainder becomes an empty array, so KeyFactory never receives a null remainder.
      if (this.getRecordBytes(146) != null) {
         remainder = this.getRecordBytes(146);
      } else {
         remainder = new byte[0];
      }

      if (certificate != null && exponent != null) {
         // The certificate must be as long as the CA key modulus
         if (certificate.length != this.context.caPublicKey.getModulus().length) {
            int expectedLength = this.context.caPublicKey.getModulus().length;
            int actualLength = certificate.length;
         } else {
            // The recovered bytes, the exponent, the remainder, the PAN and the CA modulus length
            // all go to KeyFactory.createKeys.
            byte[] recovered = this.cipher.decrypt(certificate, this.context.caPublicKey.getModulus(), this.context.caPublicKey.getExponent());
            // If tag 90 is absent, getPan is called on null and throws; if tag 90 is not a
            // PanRecord, the cast throws.
            byte[] pan = ((PanRecord)this.recordStore.getTag(90)).getPan();
            KernelContext context = this.context;
            context.issuerPublicKey = KeyFactory.createKeys(recovered, exponent, remainder, pan, context.caPublicKey.getModulus().length, this.hashCalculator);
         }
      }
   }

   /**
    * Follows the same steps as the issuer recovery one level down, and needs
    * context.issuerPublicKey to be non-null once a certificate and an exponent are present.
    */
   public final void recoverIccPublicKey() throws CryptoException {
      byte[] certificate = this.getRecordBytes(40774);
      byte[] exponent = this.getRecordBytes(40775);
      byte[] remainder;
      if (this.getRecordBytes(40776) != null) {
         remainder = this.getRecordBytes(40776);
      } else {
         remainder = new byte[0];
      }

      if (certificate != null && exponent != null) {
         // The certificate must be as long as the issuer key modulus
         if (certificate.length != this.context.issuerPublicKey.getModulusLength()) {
            int expectedLength = this.context.issuerPublicKey.getModulus().length;
            int actualLength = certificate.length;
         } else {
            byte[] recovered = this.cipher.decrypt(certificate, this.context.issuerPublicKey.getModulus(), this.context.issuerPublicKey.getExponent());
            byte[] pan = ((PanRecord)this.recordStore.getTag(90)).getPan();
            // Static data is read from the data store and not from the record store; a missing tag
            // -16777195 throws here.
            byte[] staticData = this.dataStore.getTag(-16777195).getValue().toByteArray();
            ByteArray.wrap(staticData).toHexString();
            KernelContext context = this.context;
            // Takes the same inputs as the issuer step, plus the static data, with the issuer
            // modulus length as the size.
            context.iccPublicKey = KeyFactory.createIccKeys(recovered, exponent, remainder, pan, context.issuerPublicKey.getModulusLength(), staticData, this.hashCalculator);
         }
      }
   }
}
