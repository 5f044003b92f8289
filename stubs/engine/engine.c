/*
 * libgnatbench.so: a plain stand-in for the absent native Ada engine.
 *
 * This is NOT the engine. The bindings in com.sysanix.gnatbench.library declare about 1,900
 * natives that go to the product's native Ada engine (project manager, Ada parser, indenter,
 * completion, cross-reference database), which is absent. This library only lets those natives
 * return: it holds no Ada objects and computes nothing.
 *
 * Binding: JNI_OnLoad gets a JVMTI environment (no capabilities), enables the ClassPrepare event,
 * then walks the loaded classes; every ACC_NATIVE method of a class under
 * com/sysanix/gnatbench/library/, whatever its class loader, is bound with RegisterNatives to a
 * generic function chosen by its name and return type. The library pins itself (RTLD_NODELETE), so
 * the natives stay bound when a class loader that loaded it is collected.
 *
 * Answer rules:
 *  - void: nothing; except that a Create_* native whose first parameter is an object holder (a
 *    nested Ref class, as in Language_Handlers_Package.Create_Handler) sets the holder to a fresh
 *    record of the holder's value type, as the kernel goes on to use that handler.
 *  - boolean: false; true for the ends of iterators (At_End*, Done) and for equals_JNI: the
 *    stand-in holds no Ada values, so two wrappers of one class stand for the same value (else
 *    GPRProject.getDependencies would loop on !it.Current().equals(No_Project())).
 *  - numbers and char: 0; Last (an array's upper bound) answers -1, so every array is the empty
 *    range 0 .. -1 and First .. Last loops do not run (Length is 0).
 *  - java.lang.String: an empty string.
 *  - a record (an AdaObject class or another class of the bindings): a fresh instance (AllocObject,
 *    no constructor) whose int[] field adaAccess, if it has one, is a fresh access.
 *  - an access (int[]): Java null, the null access; except
 *      - the natives that allocate their own class's object (named after the class, e.g.
 *        Virtual_File.Virtual_File_JNI): a fresh access;
 *      - a native whose Java caller returns a record (an AdaObject class, AdaString included) and
 *        so wraps the access into an object: a fresh access (Language_Root.Word_Character_Set and
 *        Entities_Package.Create mark their result owned, Virtual_File.Full_Name's callers read
 *        it, Imported_Project_Iterator.Current is compared); but not when that caller is a link
 *        of a list (First, Next, Prev, Last): those answer the null access, so every list is
 *        empty and a walk over it ends. A link that returns an iterator (a *_Iterator class, as
 *        Completion_List.First, whose binding marks its result owned) still gets a fresh access:
 *        the iterator's At_End answers true, so that walk ends too.
 *  - an abstract record class: its concrete subclass among the bindings' classes (listed from the
 *    jar or folder that holds the abstract class, loaded by its class loader), in this order:
 *      1. one in the package of the native's own class, a named one before a generated Id_JNI_*
 *         one (Ada_Package.Ada_Lang -> Ada_Language, Registry_Package.Null_E_Handler ->
 *         Null_Error_Handler_Record);
 *      2. the generated Id_JNI_* class beside the abstract class, the bindings' class for an Ada
 *         type that has no Java binding of its own (ALI_Parser_Package.Create_ALI_Handler ->
 *         Entities.Id_JNI_56);
 *      3. any other; ties go to the first name in order. With none, Java null.
 *  - anything else: Java null.
 */
#define _GNU_SOURCE
#include <dirent.h>
#include <dlfcn.h>
#include <jni.h>
#include <jvmti.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define LIBRARY "com/sysanix/gnatbench/library/"
#define ACC_NATIVE 0x0100
#define ACC_INTERFACE 0x0200
#define ACC_ABSTRACT 0x0400

static jvmtiEnv *jvmti;

static int starts(const char *s, const char *prefix)
{
   return strncmp(s, prefix, strlen(prefix)) == 0;
}

/* The class named by a type descriptor ("Lpkg/Name;" or "[..."), through the native's loader. */
static jclass find(JNIEnv *env, const char *desc)
{
   char name[1024];
   size_t n = strcspn(desc, ")");
   jclass cls;

   if (desc[0] == 'L') {
      desc++;
      n = strcspn(desc, ";");
   }
   if (n >= sizeof name)
      return NULL;
   memcpy(name, desc, n);
   name[n] = 0;
   cls = (*env)->FindClass(env, name);
   if ((*env)->ExceptionCheck(env)) {
      (*env)->ExceptionClear(env);
      return NULL;
   }
   return cls;
}

static jobject call(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
   jmethodID m;
   jobject r;

   if (obj == NULL)
      return NULL;
   m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
   r = m ? (*env)->CallObjectMethod(env, obj, m) : NULL;
   if ((*env)->ExceptionCheck(env)) {
      (*env)->ExceptionClear(env);
      return NULL;
   }
   return r;
}

/* ---- the concrete subclass of an abstract record class ---- */

struct search {
   JNIEnv *env;
   jobject loader;
   jclass base;
   jclass for_name_class;
   jmethodID for_name;
   char decl_pkg[1024];
   char base_pkg[1024];
   jclass best;
   int best_score;
   char best_name[1024];
};

static void package_of(JNIEnv *env, jclass cls, char *out, size_t size)
{
   char *sig = NULL;
   char *slash;

   out[0] = 0;
   if ((*jvmti)->GetClassSignature(jvmti, cls, &sig, NULL) != JVMTI_ERROR_NONE)
      return;
   slash = strrchr(sig, '/');
   if (slash && (size_t) (slash - sig) < size) {
      memcpy(out, sig + 1, slash - sig - 1);
      out[slash - sig - 1] = 0;
   }
   (*jvmti)->Deallocate(jvmti, (unsigned char *) sig);
}

/* Weighs one class file of the code source, given by its entry name ("pkg/Name.class"). */
static void consider(struct search *s, const char *entry)
{
   JNIEnv *env = s->env;
   char name[1024], dotted[1024];
   size_t n = strlen(entry), pkg;
   const char *slash;
   int id, score;
   jstring jname;
   jclass cls;
   jint mods = 0;

   if (!starts(entry, LIBRARY) || n < 7 || n - 6 >= sizeof name
       || strcmp(entry + n - 6, ".class") != 0 || strchr(entry, '$'))
      return;
   memcpy(name, entry, n - 6);
   name[n - 6] = 0;
   slash = strrchr(name, '/');
   pkg = slash - name;
   id = starts(slash + 1, "Id_JNI_");
   if (strlen(s->decl_pkg) == pkg && strncmp(name, s->decl_pkg, pkg) == 0)
      score = id ? 3 : 4;
   else if (id && strlen(s->base_pkg) == pkg && strncmp(name, s->base_pkg, pkg) == 0)
      score = 2;
   else
      score = 1;
   if (score < s->best_score || (score == s->best_score && strcmp(name, s->best_name) >= 0))
      return;

   strcpy(dotted, name);
   for (char *p = dotted; *p; p++)
      if (*p == '/')
         *p = '.';
   jname = (*env)->NewStringUTF(env, dotted);
   cls = (*env)->CallStaticObjectMethod(env, s->for_name_class, s->for_name, jname, JNI_FALSE,
                                        s->loader);
   (*env)->DeleteLocalRef(env, jname);
   if ((*env)->ExceptionCheck(env)) {
      (*env)->ExceptionClear(env);
      return;
   }
   if (cls == NULL)
      return;
   (*jvmti)->GetClassModifiers(jvmti, cls, &mods);
   if (!(mods & (ACC_ABSTRACT | ACC_INTERFACE)) && !(*env)->IsSameObject(env, cls, s->base)
       && (*env)->IsAssignableFrom(env, cls, s->base)) {
      if (s->best)
         (*env)->DeleteLocalRef(env, s->best);
      s->best = cls;
      s->best_score = score;
      strcpy(s->best_name, name);
   } else
      (*env)->DeleteLocalRef(env, cls);
}

static void walk_folder(struct search *s, char *path, size_t root, size_t size)
{
   DIR *dir = opendir(path);
   struct dirent *e;
   struct stat st;
   size_t len = strlen(path);

   if (dir == NULL)
      return;
   while ((e = readdir(dir)) != NULL) {
      if (e->d_name[0] == '.' || len + strlen(e->d_name) + 2 >= size)
         continue;
      sprintf(path + len, "/%s", e->d_name);
      if (stat(path, &st) == 0 && S_ISDIR(st.st_mode))
         walk_folder(s, path, root, size);
      else
         consider(s, path + root);
      path[len] = 0;
   }
   closedir(dir);
}

static unsigned long le(const unsigned char *p, int bytes)
{
   unsigned long v = 0;
   while (bytes--)
      v = (v << 8) | p[bytes];
   return v;
}

/* Lists a jar's entry names from its central directory. */
static void walk_jar(struct search *s, const char *jar)
{
   FILE *f = fopen(jar, "rb");
   unsigned char *tail = NULL, *cd = NULL;
   long size, n, i;

   if (f == NULL)
      return;
   fseek(f, 0, SEEK_END);
   size = ftell(f);
   n = size < 65557 ? size : 65557;
   tail = malloc(n);
   if (tail && fseek(f, size - n, SEEK_SET) == 0 && fread(tail, 1, n, f) == (size_t) n) {
      for (i = n - 22; i >= 0 && le(tail + i, 4) != 0x06054b50; i--)
         ;
      if (i >= 0) {
         unsigned long count = le(tail + i + 10, 2), cd_size = le(tail + i + 12, 4);
         size_t p = 0;
         char name[1024];

         cd = malloc(cd_size);
         if (cd && fseek(f, le(tail + i + 16, 4), SEEK_SET) == 0
             && fread(cd, 1, cd_size, f) == cd_size)
            while (count-- && p + 46 <= cd_size && le(cd + p, 4) == 0x02014b50) {
               size_t nl = le(cd + p + 28, 2);
               if (p + 46 + nl > cd_size)
                  break;
               if (nl < sizeof name) {
                  memcpy(name, cd + p + 46, nl);
                  name[nl] = 0;
                  consider(s, name);
               }
               p += 46 + nl + le(cd + p + 30, 2) + le(cd + p + 32, 2);
            }
      }
   }
   free(cd);
   free(tail);
   fclose(f);
}

static jclass search_concrete(JNIEnv *env, jclass base, jclass decl)
{
   struct search s;
   char path[4096];
   const char *url;
   jstring jpath;
   struct stat st;
   size_t k = 0;

   memset(&s, 0, sizeof s);
   s.env = env;
   s.base = base;
   if ((*jvmti)->GetClassLoader(jvmti, base, &s.loader) != JVMTI_ERROR_NONE)
      return NULL;
   s.for_name_class = (*env)->FindClass(env, "java/lang/Class");
   s.for_name = (*env)->GetStaticMethodID(env, s.for_name_class, "forName",
                                          "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;");
   package_of(env, decl, s.decl_pkg, sizeof s.decl_pkg);
   package_of(env, base, s.base_pkg, sizeof s.base_pkg);

   /* The jar or folder that holds the abstract class: its code source (in OSGi, the bundle's). */
   jpath = call(env, call(env, call(env, call(env, base, "getProtectionDomain",
                                               "()Ljava/security/ProtectionDomain;"),
                                         "getCodeSource", "()Ljava/security/CodeSource;"),
                          "getLocation", "()Ljava/net/URL;"),
                "getPath", "()Ljava/lang/String;");
   if (jpath == NULL)
      return NULL;
   url = (*env)->GetStringUTFChars(env, jpath, NULL);
   for (const char *p = url; *p && k < sizeof path - 1; p++) {
      unsigned int c;
      if (*p == '%' && sscanf(p + 1, "%2x", &c) == 1) {
         path[k++] = (char) c;
         p += 2;
      } else
         path[k++] = *p;
   }
   path[k] = 0;
   (*env)->ReleaseStringUTFChars(env, jpath, url);
   while (k > 1 && path[k - 1] == '/')
      path[--k] = 0;

   if (stat(path, &st) == 0 && S_ISDIR(st.st_mode))
      walk_folder(&s, path, k + 1, sizeof path);
   else
      walk_jar(&s, path);
   return s.best;
}

/* Found subclasses, kept by weak references so that class loaders can still be collected. */
static pthread_mutex_t cache_lock = PTHREAD_MUTEX_INITIALIZER;
static struct {
   jweak base, decl, concrete;
} cache[64];
static int cache_next;

static jclass concrete(JNIEnv *env, jclass base, jclass decl)
{
   jclass found = NULL;
   int i;

   pthread_mutex_lock(&cache_lock);
   for (i = 0; i < 64 && found == NULL; i++)
      if (cache[i].base && (*env)->IsSameObject(env, cache[i].base, base)
          && (*env)->IsSameObject(env, cache[i].decl, decl))
         found = (*env)->NewLocalRef(env, cache[i].concrete);
   pthread_mutex_unlock(&cache_lock);
   if (found)
      return found;

   found = search_concrete(env, base, decl);
   if (found) {
      pthread_mutex_lock(&cache_lock);
      i = cache_next;
      cache_next = (cache_next + 1) % 64;
      if (cache[i].base) {
         (*env)->DeleteWeakGlobalRef(env, cache[i].base);
         (*env)->DeleteWeakGlobalRef(env, cache[i].decl);
         (*env)->DeleteWeakGlobalRef(env, cache[i].concrete);
      }
      cache[i].base = (*env)->NewWeakGlobalRef(env, base);
      cache[i].decl = (*env)->NewWeakGlobalRef(env, decl);
      cache[i].concrete = (*env)->NewWeakGlobalRef(env, found);
      pthread_mutex_unlock(&cache_lock);
   }
   return found;
}

/* ---- answers ---- */

/* A fresh record of the class: a concrete one for an abstract class, with a fresh access. */
static jobject record(JNIEnv *env, jclass cls, jclass decl)
{
   jint mods = 0;
   jobject obj;
   jfieldID access;

   (*jvmti)->GetClassModifiers(jvmti, cls, &mods);
   if ((mods & (ACC_ABSTRACT | ACC_INTERFACE)) && (cls = concrete(env, cls, decl)) == NULL)
      return NULL;
   obj = (*env)->AllocObject(env, cls);
   if (obj == NULL)
      return NULL;
   access = (*env)->GetFieldID(env, cls, "adaAccess", "[I");
   if (access)
      (*env)->SetObjectField(env, obj, access, (*env)->NewIntArray(env, 2));
   else
      (*env)->ExceptionClear(env);
   return obj;
}

static int is_record(JNIEnv *env, const char *desc, jclass cls)
{
   jclass ada_object;

   if (starts(desc, "L" LIBRARY))
      return 1;
   ada_object = (*env)->FindClass(env, "com/sysanix/jni/AdaObject");
   if (ada_object == NULL) {
      (*env)->ExceptionClear(env);
      return 0;
   }
   return (*env)->IsAssignableFrom(env, cls, ada_object);
}

/* The method and declaring class of a frame of this thread: 0 the native, 1 its caller. */
static int frame(int depth, char **sig, jclass *decl)
{
   jmethodID m;
   jlocation at;

   if ((*jvmti)->GetFrameLocation(jvmti, NULL, depth, &m, &at) != JVMTI_ERROR_NONE
       || (*jvmti)->GetMethodName(jvmti, m, NULL, sig, NULL) != JVMTI_ERROR_NONE)
      return 0;
   if (decl && (*jvmti)->GetMethodDeclaringClass(jvmti, m, decl) != JVMTI_ERROR_NONE) {
      (*jvmti)->Deallocate(jvmti, (unsigned char *) *sig);
      return 0;
   }
   return 1;
}

/* True if the Java method that called the native returns a record, so wraps the access; not for
   the links of a list (First, Next, Prev, Last), so that every list is empty, unless the link
   returns an iterator (a *_Iterator class), whose At_End ends the walk. */
static int caller_wraps(JNIEnv *env)
{
   static const char *links[] = { "First", "Next", "Prev", "Last" };
   jmethodID m;
   jlocation at;
   char *name = NULL, *sig = NULL;
   const char *ret;
   jclass cls;
   int wraps = 0;
   size_t i;

   if ((*jvmti)->GetFrameLocation(jvmti, NULL, 1, &m, &at) != JVMTI_ERROR_NONE
       || (*jvmti)->GetMethodName(jvmti, m, &name, &sig, NULL) != JVMTI_ERROR_NONE)
      return 0;
   ret = strchr(sig, ')') + 1;
   if (ret[0] == 'L' && (cls = find(env, ret)) != NULL)
      wraps = is_record(env, ret, cls);
   for (i = 0; i < sizeof links / sizeof links[0]; i++)
      if (strcmp(name, links[i]) == 0 && !strstr(ret, "_Iterator;"))
         wraps = 0;
   (*jvmti)->Deallocate(jvmti, (unsigned char *) name);
   (*jvmti)->Deallocate(jvmti, (unsigned char *) sig);
   return wraps;
}

static jobject answer(JNIEnv *env, const char *ret, jclass decl)
{
   jclass cls;

   if (strcmp(ret, "[I") == 0)
      return caller_wraps(env) ? (*env)->NewIntArray(env, 2) : NULL;
   if (strcmp(ret, "Ljava/lang/String;") == 0)
      return (*env)->NewStringUTF(env, "");
   cls = find(env, ret);
   return (cls && is_record(env, ret, cls)) ? record(env, cls, decl) : NULL;
}

/* ---- the generic natives (declared with fewer parameters than the natives they serve) ---- */

static void void_nothing(JNIEnv *env, jobject self)
{
}

static jboolean boolean_false(JNIEnv *env, jobject self)
{
   return JNI_FALSE;
}

static jboolean boolean_true(JNIEnv *env, jobject self)
{
   return JNI_TRUE;
}

static jint int_zero(JNIEnv *env, jobject self)
{
   return 0;
}

static jint int_last(JNIEnv *env, jobject self)
{
   return -1;
}

static jlong long_zero(JNIEnv *env, jobject self)
{
   return 0;
}

static jfloat float_zero(JNIEnv *env, jobject self)
{
   return 0;
}

static jdouble double_zero(JNIEnv *env, jobject self)
{
   return 0;
}

static jintArray access_fresh(JNIEnv *env, jobject self)
{
   return (*env)->NewIntArray(env, 2);
}

/* Finds the native it serves on the stack and answers by its return type. */
static jobject object_answer(JNIEnv *env, jobject self)
{
   char *sig = NULL;
   jclass decl = NULL;
   jobject r;

   if (!frame(0, &sig, &decl))
      return NULL;
   r = answer(env, strchr(sig, ')') + 1, decl);
   (*jvmti)->Deallocate(jvmti, (unsigned char *) sig);
   return r;
}

/* Create_*(Ref holder, ...): sets the holder to a fresh record of the type of its field ref. */
static void void_create_out(JNIEnv *env, jobject self, jobject holder)
{
   char *sig = NULL;
   jclass decl = NULL, holder_class, value_class;
   jmethodID set;
   jint n = 0;
   jfieldID *fields = NULL;

   if (holder == NULL || !frame(0, &sig, &decl))
      return;
   (*jvmti)->Deallocate(jvmti, (unsigned char *) sig);
   holder_class = (*env)->GetObjectClass(env, holder);
   if ((*jvmti)->GetClassFields(jvmti, holder_class, &n, &fields) != JVMTI_ERROR_NONE)
      return;
   for (jint i = 0; i < n; i++) {
      char *name = NULL, *type = NULL;
      if ((*jvmti)->GetFieldName(jvmti, holder_class, fields[i], &name, &type, NULL)
          != JVMTI_ERROR_NONE)
         continue;
      if (strcmp(name, "ref") == 0 && type[0] == 'L' && (value_class = find(env, type)) != NULL
          && (set = (*env)->GetMethodID(env, holder_class, "setValue",
                                        "(Ljava/lang/Object;)V")) != NULL)
         (*env)->CallVoidMethod(env, holder, set, record(env, value_class, decl));
      (*env)->ExceptionClear(env);
      (*jvmti)->Deallocate(jvmti, (unsigned char *) name);
      (*jvmti)->Deallocate(jvmti, (unsigned char *) type);
   }
   (*jvmti)->Deallocate(jvmti, (unsigned char *) fields);
}

/* ---- binding ---- */

/* The generic function that answers a native, chosen by its name and return type. */
static void *generic(const char *cls_sig, const char *name, const char *sig)
{
   const char *ret = strchr(sig, ')') + 1;
   const char *simple = cls_sig + strcspn(cls_sig, ";");
   size_t len, first = strcspn(sig, ";");

   while (simple > cls_sig && simple[-1] != '/' && simple[-1] != '$')
      simple--;
   len = strcspn(simple, ";");

   switch (ret[0]) {
   case 'V':
      if (starts(name, "Create_") && sig[1] == 'L' && first > 5
          && strncmp(sig + first - 4, "$Ref", 4) == 0)
         return void_create_out;
      return void_nothing;
   case 'Z':
      if (starts(name, "At_End") || strcmp(name, "Done_JNI") == 0 || strcmp(name, "equals_JNI") == 0)
         return boolean_true;
      return boolean_false;
   case 'B': case 'C': case 'S': case 'I':
      return strcmp(name, "Last_JNI") == 0 ? int_last : int_zero;
   case 'J':
      return long_zero;
   case 'F':
      return float_zero;
   case 'D':
      return double_zero;
   }
   if (strcmp(ret, "[I") == 0 && strncmp(name, simple, len) == 0 && strcmp(name + len, "_JNI") == 0)
      return access_fresh;
   return object_answer;
}

static void bind(jvmtiEnv *ti, JNIEnv *env, jclass cls)
{
   char *cls_sig = NULL;
   jint n = 0;
   jmethodID *methods = NULL;

   if ((*ti)->GetClassSignature(ti, cls, &cls_sig, NULL) != JVMTI_ERROR_NONE)
      return;
   if (starts(cls_sig, "L" LIBRARY)
       && (*ti)->GetClassMethods(ti, cls, &n, &methods) == JVMTI_ERROR_NONE) {
      for (jint i = 0; i < n; i++) {
         jint mods = 0;
         char *name = NULL, *sig = NULL;
         JNINativeMethod native;

         if ((*ti)->GetMethodModifiers(ti, methods[i], &mods) != JVMTI_ERROR_NONE
             || !(mods & ACC_NATIVE)
             || (*ti)->GetMethodName(ti, methods[i], &name, &sig, NULL) != JVMTI_ERROR_NONE)
            continue;
         native.name = name;
         native.signature = sig;
         native.fnPtr = generic(cls_sig, name, sig);
         if ((*env)->RegisterNatives(env, cls, &native, 1) != JNI_OK)
            (*env)->ExceptionClear(env);
         (*ti)->Deallocate(ti, (unsigned char *) name);
         (*ti)->Deallocate(ti, (unsigned char *) sig);
      }
      (*ti)->Deallocate(ti, (unsigned char *) methods);
   }
   (*ti)->Deallocate(ti, (unsigned char *) cls_sig);
}

static void JNICALL class_prepared(jvmtiEnv *ti, JNIEnv *env, jthread thread, jclass cls)
{
   bind(ti, env, cls);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
   JNIEnv *env;
   jvmtiEventCallbacks callbacks;
   jint n = 0;
   jclass *classes = NULL;
   Dl_info self;

   if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK
       || (*vm)->GetEnv(vm, (void **) &jvmti, JVMTI_VERSION_1_2) != JNI_OK)
      return JNI_ERR;

   /* Never unmapped: the bound natives outlive the class loader that loaded the library. */
   if (dladdr((void *) JNI_OnLoad, &self) && self.dli_fname)
      dlopen(self.dli_fname, RTLD_NOW | RTLD_NODELETE);

   /* The event first, then the classes already loaded, so that no class falls in between. */
   memset(&callbacks, 0, sizeof callbacks);
   callbacks.ClassPrepare = class_prepared;
   (*jvmti)->SetEventCallbacks(jvmti, &callbacks, sizeof callbacks);
   (*jvmti)->SetEventNotificationMode(jvmti, JVMTI_ENABLE, JVMTI_EVENT_CLASS_PREPARE, NULL);
   if ((*jvmti)->GetLoadedClasses(jvmti, &n, &classes) == JVMTI_ERROR_NONE) {
      for (jint i = 0; i < n; i++) {
         bind(jvmti, env, classes[i]);
         (*env)->DeleteLocalRef(env, classes[i]);
      }
      (*jvmti)->Deallocate(jvmti, (unsigned char *) classes);
   }
   return JNI_VERSION_1_8;
}
